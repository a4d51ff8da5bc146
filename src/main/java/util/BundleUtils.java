/*
 * Example: concat("index ", 3, " of ", 2) gives "index 3 of 2"; no spaces are added.
 */
package util;

/** String building shared by the index checks: a label, a number, a label, a number. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static String concat(String first, int a, String second, int b) {
        return first + a + second + b;
    }
}
