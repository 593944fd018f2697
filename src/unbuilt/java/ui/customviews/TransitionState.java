/*
 * Holds seven state values for a transition, each in its own MutableState created by
 * mutableStateOf$default. Every getter reads its state and unwraps it: Number to float, Color or
 * DateFilter to long, and Boolean to boolean. Every setter wraps the primitive back, so the states
 * always hold boxed objects.
 */
package ui.customviews;

import runtime.MutableState;
import runtime.SnapshotStateKt;

import unit.DateFilter;

import graphics.Color;

import lambdas.ComposableLambda;

public final class TransitionState {
    /**
     * Direct writes to these public states must keep the type each getter casts to, or that getter
     * throws ClassCastException.
     */
    public final MutableState backgroundColor;
    public final MutableState letterSpacing;
    public final MutableState onFinished;
    public final MutableState rotation;
    public final MutableState scale;
    public final MutableState tint;
    public final MutableState visible;

    public TransitionState() {
        this.scale = SnapshotStateKt.mutableStateOf$default(Float.valueOf(1.0f), null, 2, null);
        // This starts at 0.0, the same value reset() sets rotation to.
        this.rotation = SnapshotStateKt.mutableStateOf$default(Float.valueOf(0.0f), null, 2, null);
        // Tint and background start as Color.Companion.getUnspecified(), and letterSpacing starts
        // as DateFilter's unspecified value; each is boxed before it is stored.
        this.tint = SnapshotStateKt.mutableStateOf$default(Color.box(Color.Companion.getUnspecified()), null, 2, null);
        this.letterSpacing = SnapshotStateKt.mutableStateOf$default(DateFilter.box(DateFilter.Companion.getUnspecified()), null, 2, null);
        this.backgroundColor = SnapshotStateKt.mutableStateOf$default(Color.box(Color.Companion.getUnspecified()), null, 2, null);
        this.visible = SnapshotStateKt.mutableStateOf$default(false, null, 2, null);
        this.onFinished = SnapshotStateKt.mutableStateOf$default(null, null, 2, null);
    }

    /**
     * Casts to Number, so any Number placed in the state reads back as a float; setScale always
     * stores a Float.
     */
    public final float getScale() {
        return ((Number) this.scale.getValue()).floatValue();
    }

    public final void setScale(float f) {
        this.scale.setValue(Float.valueOf(f));
    }

    public final float getRotation() {
        return ((Number) this.rotation.getValue()).floatValue();
    }

    public final void setRotation(float f) {
        this.rotation.setValue(Float.valueOf(f));
    }

    public final long getTint() {
        return ((Color) this.tint.getValue()).unbox();
    }

    public final void setTint(long tint) {
        this.tint.setValue(Color.box(tint));
    }

    public final long getLetterSpacing() {
        return ((DateFilter) this.letterSpacing.getValue()).unbox();
    }

    public final void setLetterSpacing(long letterSpacing) {
        this.letterSpacing.setValue(DateFilter.box(letterSpacing));
    }

    public final long getBackgroundColor() {
        return ((Color) this.backgroundColor.getValue()).unbox();
    }

    public final void setBackgroundColor(long backgroundColor) {
        this.backgroundColor.setValue(Color.box(backgroundColor));
    }

    public final boolean isVisible() {
        return ((Boolean) this.visible.getValue()).booleanValue();
    }

    public final void setVisible(boolean z) {
        this.visible.setValue(Boolean.valueOf(z));
    }

    /**
     * Returns null until setOnFinished stores a lambda, and again after reset.
     */
    public final ComposableLambda getOnFinished() {
        return (ComposableLambda) this.onFinished.getValue();
    }

    public final void setOnFinished(ComposableLambda onFinished) {
        this.onFinished.setValue(onFinished);
    }

    /**
     * Restores every field to its constructor value. After a reset, rotation reads 0.0.
     */
    public final void reset() {
        // Writes go through the setters, so each value is boxed exactly as the constructor boxed
        // it.
        setScale(1.0f);
        setRotation(0.0f);
        setTint(Color.Companion.getUnspecified());
        setLetterSpacing(DateFilter.Companion.getUnspecified());
        setBackgroundColor(Color.Companion.getUnspecified());
        setVisible(false);
        setOnFinished(null);
    }
}
