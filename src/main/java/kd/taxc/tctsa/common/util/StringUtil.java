package kd.taxc.tctsa.common.util;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Null-safe equality: two nulls are equal, a null and a string are not.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
