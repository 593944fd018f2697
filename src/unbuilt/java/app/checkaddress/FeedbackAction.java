/*
 * Two feedback actions. getEntries returns a p00.a_2 that b_2.a builds once from values().
 */
package app.checkaddress;

import org.jetbrains.annotations.NotNull;

import p00.b_2;

public enum FeedbackAction {
    CORRECT_INCORRECT,
    SAVE;

    private static final p00.a_2 $ENTRIES = b_2.a(values());

    @NotNull
    public static p00.a_2 getEntries() {
        return $ENTRIES;
    }
}
