/*
 * Returns the shared k_2.b for every request; the argument is never read.
 */
package t9;

public final class m_2 {
    static {
        k_2.c_2.a_2 companion = k_2.c_2.a;
    }

    public static k_2 a(ma.i_2 imageRequest) {
        return k_2.b;
    }
}
