/*
 * Immutable group of four int resource ids for a dialog: title, content, positive button and
 * negative button. They are set once in the constructor and read through getters.
 */
package com.evrolor.image.beans;

public final class DialogResIds {
    private final int titleResId;
    private final int contentResId;
    private final int positiveButtonResId;
    private final int negativeButtonResId;

    public final int getContentResId() {
        return this.contentResId;
    }

    public final int getNegativeButtonResId() {
        return this.negativeButtonResId;
    }

    public final int getPositiveButtonResId() {
        return this.positiveButtonResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    /**
     * Argument order is title, content, positive, negative; because all four are ints, swapping
     * two still compiles.
     */
    public DialogResIds(int titleResId, int contentResId, int positiveButtonResId, int negativeButtonResId) {
        this.titleResId = titleResId;
        this.contentResId = contentResId;
        this.positiveButtonResId = positiveButtonResId;
        this.negativeButtonResId = negativeButtonResId;
    }
}
