/*
 * Typed reads from n_2 parameter maps that fall back to the key's default when a lookup yields
 * null, plus helpers for null and combined maps.
 */
package t9;

import du.NotNull;
import du.Nullable;

import ma.v_2;

import uq.n1_2;

public final class o_2 {
    // Looks the key up on the request, then on its defaults, then falls back to the key's own default.
    public static final <T> T a(@NotNull ma.i_2 imageRequest, @NotNull n_2.c_2<T> key) {
        Object value = imageRequest.l().c(key);
        if (value == null) {
            value = imageRequest.g().h().c(key);
            if (value == null) {
                value = key.a();
            }
        }
        return (T) value;
    }

    /**
     * Unlike a, this reads only the scope's own map, with no defaults layer between it and the key
     * default.
     */
    public static final <T> T b(@NotNull v_2 requestScope, @NotNull n_2.c_2<T> key) {
        Object value = requestScope.f().c(key);
        return value == null ? key.a() : (T) value;
    }

    public static final <T> T c(@NotNull n_2 parameters, @NotNull n_2.c_2<T> key) {
        Object value = parameters.c(key);
        return value == null ? key.a() : (T) value;
    }

    /**
     * Null becomes the shared n_2.c, so callers never receive null.
     */
    @NotNull
    public static final n_2 d(@Nullable n_2 parameters) {
        return parameters == null ? n_2.c : parameters;
    }

    @NotNull
    public static final n_2 e(@NotNull n_2 parameters, @NotNull n_2 parameters2) {
        return new n_2.a_2(n1_2.o0(parameters.b(), parameters2.b())).a();
    }
}
