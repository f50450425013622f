/*
 * Defines a Boolean parameter key that defaults to TRUE, with helpers that build an all-default
 * x_2, read the flag from options and set it on a builder.
 */
package t9;

import android.content.Context;

import du.NotNull;

public final class y_2 {
    @NotNull
    public static final n_2.c_2<Boolean> a = new n_2.c_2<>(Boolean.TRUE);

    @NotNull
    public static final x_2 a(@NotNull Context context) {
        return new x_2.a_2(context).g();
    }

    public static final boolean b(@NotNull d0_2.a_2 options) {
        return o_2.c(options.l().h(), a).booleanValue();
    }

    @NotNull
    public static final x_2.a_2 c(@NotNull x_2.a_2 builder, boolean z) {
        builder.B().b(a, z);
        return builder;
    }
}
