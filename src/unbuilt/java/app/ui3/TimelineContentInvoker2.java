/*
 * Kotlin Function2 that captures the modifier, a c1.r3_2 value, an enabled flag, one timeline
 * entry and eleven callbacks. invoke forwards all of them to TimelineComponentsKt.timelineEntry,
 * with the composer and change mask it is called with. Each constructor parameter goes into the
 * field of the same name, and the field order, constructor order and call order all match, so a
 * new argument must be added consistently in all three places. Nothing is mutated after
 * construction.
 */
package app.ui3;

import com.evrolor.talretor.ui.timeline.TimelineComponentsKt;

/**
 * Composable lambda that renders a single timeline entry with its captured arguments.
 */
public final class TimelineContentInvoker2 implements kotlin.jvm.functions.Function2 {

    // --- Captured locals -------------------------------------------------
    public final androidx.compose.ui.Modifier        modifier;
    /**
     * Passed through unchanged as timelineEntry's second argument; this class never reads it.
     */
    public final c1.r3_2 state;
    /**
     * Forwarded as is, never inspected here.
     */
    public final boolean                             enabled;
    /**
     * The single entry this call renders; it is fixed for the lifetime of the instance.
     */
    public final com.evrolor.talretor.ui.timeline.TimelineViewModel.TimelineEntry entry;
    public final kotlin.jvm.functions.Function0      onLikeClick;
    public final kotlin.jvm.functions.Function0      onCommentClick;
    public final kotlin.jvm.functions.Function0      onShareClick;
    public final kotlin.jvm.functions.Function1      onMenuSelected;
    public final kotlin.jvm.functions.Function1      onUserClick;
    public final kotlin.jvm.functions.Function0      onMediaClick;
    public final kotlin.jvm.functions.Function1      onTextChanged;
    public final kotlin.jvm.functions.Function0      onPhotoClick;
    public final kotlin.jvm.functions.Function1      onDateChanged;
    public final kotlin.jvm.functions.Function0      onPinClick;
    public final kotlin.jvm.functions.Function0      onDismiss;
    /**
     * Three masks fixed at construction and passed alongside the per-call mask on every invoke.
     */
    public final int                        changed;
    public final int                        changed1;
    public final int                        changed2;

    public TimelineContentInvoker2(
            androidx.compose.ui.Modifier              modifier,
            c1.r3_2             state,
            boolean                                   enabled,
            com.evrolor.talretor.ui.timeline.TimelineViewModel.TimelineEntry entry,
            kotlin.jvm.functions.Function0            onLikeClick,
            kotlin.jvm.functions.Function0            onCommentClick,
            kotlin.jvm.functions.Function0            onShareClick,
            kotlin.jvm.functions.Function1            onMenuSelected,
            kotlin.jvm.functions.Function1            onUserClick,
            kotlin.jvm.functions.Function0            onMediaClick,
            kotlin.jvm.functions.Function1            onTextChanged,
            kotlin.jvm.functions.Function0            onPhotoClick,
            kotlin.jvm.functions.Function1            onDateChanged,
            kotlin.jvm.functions.Function0            onPinClick,
            kotlin.jvm.functions.Function0            onDismiss,
            int                              changed,
            int                              changed1,
            int                              changed2) {
        this.modifier        = modifier;
        this.state        = state;
        this.enabled        = enabled;
        this.entry        = entry;
        this.onLikeClick        = onLikeClick;
        this.onCommentClick        = onCommentClick;
        this.onShareClick        = onShareClick;
        this.onMenuSelected        = onMenuSelected;
        this.onUserClick        = onUserClick;
        this.onMediaClick        = onMediaClick;
        this.onTextChanged        = onTextChanged;
        this.onPhotoClick        = onPhotoClick;
        this.onDateChanged        = onDateChanged;
        this.onPinClick        = onPinClick;
        this.onDismiss        = onDismiss;
        this.changed      = changed;
        this.changed1      = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) {
        return TimelineComponentsKt.timelineEntry(modifier, state, enabled, entry, onLikeClick, onCommentClick, onShareClick, onMenuSelected, onUserClick, onMediaClick, onTextChanged, onPhotoClick, onDateChanged, onPinClick, onDismiss, this.changed, changed1, changed2, (androidx.compose.runtime.Composer) p0,  (java.lang.Integer) p1);
    }
}
