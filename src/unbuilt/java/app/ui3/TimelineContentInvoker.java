/*
 * Kotlin Function2 that holds every argument of the timeline screen in final fields. On each
 * invoke it passes them to TimelineScreenKt.timelineScreenBridge, together with the composer and
 * change mask that invoke receives. No field changes after construction, so repeated calls forward
 * identical captured values. Several callback parameters are stored under different field names,
 * so a maintainer has to follow the assignments rather than the names when matching arguments to
 * the bridge's parameters.
 */
package app.ui3;

import com.evrolor.common.helpers.AnonymousLoginGate;
import com.evrolor.talretor.ui.timeline.TimelineScreenKt;
import com.evrolor.talretor.ui.timeline.TimelineViewModel;

import app.image.glide.ImageUtil;
import app.journal.AppNavigator;
import app.journal.RatingNotificationHelper;

import analytics.EventTracker;

/**
 * Composable lambda that renders the timeline screen with its captured arguments.
 */
public final class TimelineContentInvoker implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.ui.Modifier modifier;
    public final TimelineViewModel            viewModel;
    public final EventTracker                 eventTracker;
    public final ImageUtil                    imageUtil;
    public final AppNavigator                 appNavigator;
    public final RatingNotificationHelper     ratingNotificationHelper;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function1 onChanged;
    public final kotlin.jvm.functions.Function0 onDismissed;
    public final kotlin.jvm.functions.Function1 onSelected;
    public final AnonymousLoginGate                    anonymousLoginGate;
    /**
     * Three masks fixed at construction and passed back on every call, separate from the mask
     * supplied to invoke.
     */
    public final int                          changed;
    public final int                          changed1;
    public final int                          changed2;

    /**
     * The constructor's parameter order differs from the field declaration order: the login gate
     * comes before the callbacks here but after them in the bridge call.
     */
    public TimelineContentInvoker(
            androidx.compose.ui.Modifier modifier,
            TimelineViewModel            viewModelOrVehicle,
            EventTracker                 eventTracker,
            ImageUtil                    imageUtil,
            AppNavigator                 appNavigator,
            RatingNotificationHelper     ratingNotificationHelper,
            AnonymousLoginGate anonymousLoginGate,
            kotlin.jvm.functions.Function1 onShowProfile,
            kotlin.jvm.functions.Function0 onNewTrip,
            kotlin.jvm.functions.Function1 onOpenTrip,
            kotlin.jvm.functions.Function0 onRefresh,
            kotlin.jvm.functions.Function0 onRetry,
            int                          changed,
            int                          changed1,
            int                          changed2) {
        this.modifier                 = modifier;
        this.viewModel                = viewModelOrVehicle;
        this.eventTracker             = eventTracker;
        this.imageUtil                = imageUtil;
        this.appNavigator             = appNavigator;
        this.ratingNotificationHelper = ratingNotificationHelper;
        // onShowProfile is stored in onSelected, onNewTrip in onDismissed and onOpenTrip in
        // onChanged. invoke passes them in that order, so the bridge receives the profile,
        // new-trip and open-trip callbacks in that order.
        this.onSelected                = onShowProfile;
        this.onDismissed          = onNewTrip;
        this.onChanged          = onOpenTrip;
        this.anonymousLoginGate                = anonymousLoginGate;
        // onRefresh and onRetry keep their names and are forwarded in that same order, refresh
        // first.
        this.onRefresh             = onRefresh;
        this.onRetry             = onRetry;
        this.changed      = changed;
        this.changed1      = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object changed) {
        return TimelineScreenKt.timelineScreenBridge(modifier, viewModel, eventTracker, imageUtil, appNavigator, ratingNotificationHelper, anonymousLoginGate, onSelected, onDismissed, onChanged, onRefresh, onRetry, this.changed, changed1, changed2, (androidx.compose.runtime.Composer) p1,  (java.lang.Integer) changed);
    }
}
