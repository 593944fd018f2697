/*
 * Finds the next and previous character boundaries in a string. It uses the emoji span from
 * EmojiCompat when a loaded instance exists and a character BreakIterator otherwise.
 */
package ui.text.selection;

import androidx.emoji2.text.EmojiCompat;

import java.text.BreakIterator;

public abstract class TextBoundaries {
    public static final int nextCharacterBoundary(String str, int i) {
        Integer boundary;
        EmojiCompat emojiCompat = getEmojiCompat();
        Integer emojiEnd = emojiCompat != null ? emojiCompat.d(str, i) : null;
        // A result of -1 is treated like a missing instance and sends the search to BreakIterator.
        if (emojiEnd == null || emojiEnd.intValue() == -1) {
            boundary = null;
        } else {
            boundary = emojiEnd;
        }
        if (boundary != null) {
            return boundary.intValue();
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(str);
        // following returns BreakIterator.DONE at the last boundary and throws
        // IllegalArgumentException for an offset outside the text.
        return characterInstance.following(i);
    }

    public static final int previousCharacterBoundary(String str, int i) {
        Integer boundary;
        EmojiCompat emojiCompat = getEmojiCompat();
        // Looks up i - 1, clamped to 0, so i = 0 and i = 1 both query index 0.
        Integer emojiStart = emojiCompat != null ? emojiCompat.f(str, Math.max(0, i - 1)) : null;
        if (emojiStart == null || emojiStart.intValue() == -1) {
            boundary = null;
        } else {
            boundary = emojiStart;
        }
        if (boundary != null) {
            return boundary.intValue();
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(str);
        // preceding returns BreakIterator.DONE at the first boundary.
        return characterInstance.preceding(i);
    }

    // Only a configured and fully loaded instance is returned.
    public static final EmojiCompat getEmojiCompat() {
        if (EmojiCompat.k()) {
            EmojiCompat compat = EmojiCompat.c();
            if (compat.g() == 1) {
                return compat;
            }
        }
        return null;
    }
}
