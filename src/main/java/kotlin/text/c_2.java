/*
 * Builds hexadecimal lookup tables once, when the class initialises. Two tables map each byte
 * value from 0 to 255 to its two hex characters packed into one int, in lower or upper case. The
 * other two map each char code below 256 to its hex digit value, as int or as long, with -1 for
 * any other char.
 */
package kotlin.text;

public abstract class c_2 {
    // Each entry packs the two hex chars of a byte value: high digit << 8 | low digit.
    public static final int[] a;
    public static final int[] b;
    // Hex digit value of a char, or -1 if the char is no hex digit.
    public static final int[] c;
    public static final long[] d;

    static {
        int i = 0;
        int[] lowerPairs = new int[256];
        for (int value = 0; value < 256; value++) {
            // For value 171: 171 >> 4 is 10, which gives 'a' (97), and 171 & 15 is 11, which gives
            // 'b' (98). The entry is therefore 97 << 8 | 98 = 24930.
            lowerPairs[value] = ("0123456789abcdef".charAt(value >> 4) << 8) | "0123456789abcdef".charAt(value & 15);
        }
        a = lowerPairs;
        int[] upperPairs = new int[256];
        for (int value = 0; value < 256; value++) {
            upperPairs[value] = ("0123456789ABCDEF".charAt(value >> 4) << 8) | "0123456789ABCDEF".charAt(value & 15);
        }
        b = upperPairs;
        int[] digitValues = new int[256];
        for (int ch = 0; ch < 256; ch++) {
            // Starts every entry at -1, so any char not written by the loops below reads as no
            // digit.
            digitValues[ch] = -1;
        }
        int lowerIndex = 0;
        while (true) {
            String digits = "0123456789abcdef";
            if (lowerIndex >= digits.length()) {
                break;
            }
            digitValues["0123456789abcdef".charAt(lowerIndex)] = lowerIndex;
            lowerIndex++;
        }
        int upperIndex = 0;
        while (true) {
            String digits = "0123456789ABCDEF";
            if (upperIndex >= digits.length()) {
                break;
            }
            // The upper-case pass rewrites 0 to 9 with the same values and adds A to F, so 'a' and
            // 'A' both give 10.
            digitValues["0123456789ABCDEF".charAt(upperIndex)] = upperIndex;
            upperIndex++;
        }
        c = digitValues;
        long[] longDigitValues = new long[256];
        for (int ch = 0; ch < 256; ch++) {
            longDigitValues[ch] = -1;
        }
        int lowerLongIndex = 0;
        while (true) {
            String digits = "0123456789abcdef";
            if (lowerLongIndex >= digits.length()) {
                break;
            }
            longDigitValues["0123456789abcdef".charAt(lowerLongIndex)] = (long) lowerLongIndex;
            lowerLongIndex++;
        }
        while (true) {
            String digits = "0123456789ABCDEF";
            if (i >= digits.length()) {
                break;
            }
            longDigitValues["0123456789ABCDEF".charAt(i)] = (long) i;
            i++;
        }
        d = longDigitValues;
    }

    /**
     * Returns the array itself, not a copy, so a write through it changes the table for every
     * user.
     */
    public static final int[] a() {
        return a;
    }
}
