/*
 * Finds the line around an offset by scanning for newlines. findLineEnd scans forward to the next
 * newline or the text end, findLineStart scans back to just past the previous newline or to 0, and
 * lineRange packs both with x2.n0_2.b.
 */
package ui.text.selection;

public abstract class TextLines {
    public static final int findLineEnd(CharSequence charSequence, int i) {
        int length = charSequence.length();
        while (i < length) {
            if (charSequence.charAt(i) == '\n') {
                return i;
            }
            i++;
        }
        return charSequence.length();
    }

    public static final int findLineStart(CharSequence charSequence, int i) {
        while (i > 0) {
            // Checks the char before i, so in "ab", newline, "cd", i = 3 gives 3.
            if (charSequence.charAt(i - 1) == '\n') {
                return i;
            }
            i--;
        }
        return 0;
    }

    public static final long lineRange(CharSequence charSequence, int i) {
        return x2.n0_2.b(findLineStart(charSequence, i), findLineEnd(charSequence, i));
    }
}
