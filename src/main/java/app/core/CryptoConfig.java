/*
 * Holds two key-name strings and a shared array of code strings, all as mutable static fields.
 */
package app.core;

public class CryptoConfig {
    public static final class CryptoKeys {
        public static String aesKey = "aes_key";
        public static String aesIv = "aes_iv";
    }

    public static String[] codes = {"112", "0", "33", "1", "110", "2", "6"};
}
