/*
 * Hook that hands the builder back unchanged and ignores the options.
 */
package t9;

import du.NotNull;

public final class j0_2 {
    @NotNull
    public static final i_2.a_2 a(@NotNull i_2.a_2 builder, @NotNull d0_2.a_2 options) {
        return builder;
    }
}
