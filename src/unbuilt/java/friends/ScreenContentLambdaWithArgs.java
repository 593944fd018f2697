/*
 * Function object that captures the arguments of one friendsScreenContentFlags call: a modifier, a
 * content state, a g_2 value, twelve callbacks and three ints. Each invoke with a Composer and an
 * Integer forwards them all, in declared order, and returns the call's result. Nothing is computed
 * or changed on the way, so the captured values decide the call entirely.
 */
package friends;

import androidx.compose.ui.Modifier;

import c1.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambdaWithArgs implements Function2 {
    public final Modifier modifier;
    public final UiModel.Content state;
    public final x0.g_2 viewModel;
    public final Function0 onFakeJournalClicked;
    public final Function1 onUserActionComplete;
    public final Function0 onLoginSucceeded;
    public final Function1 onPostRefresh;
    public final Function1 onFollowingClicked;
    public final Function0 onGoPro;
    public final Function1 onFollowResponded;
    public final Function0 onNavigateToResultEvent;
    public final Function1 onAnonymousViewReported;
    public final Function0 onProfileClick;
    public final Function0 onRefresh;
    public final Function1 onProfileClicked;
    /**
     * The three ints pass through untouched; because changed, defaultFlags and changed1 share a
     * type, reordering them here or in the forwarded call would compile but send the wrong values.
     */
    public final int changed;
    public final int defaultFlags;
    public final int changed1;

    /**
     * Parameter order mirrors the forwarded call; the constructor only stores references.
     */
    public ScreenContentLambdaWithArgs(Modifier modifier, UiModel.Content state, x0.g_2 viewModel, Function0 onFakeJournalClicked, Function1 onUserActionComplete, Function0 onLoginSucceeded, Function1 onPostRefresh, Function1 onFollowingClicked, Function0 onGoPro, Function1 onFollowResponded, Function0 onNavigateToResultEvent, Function1 onAnonymousViewReported, Function0 onProfileClick, Function0 onRefresh, Function1 onProfileClicked, int changed, int defaultFlags, int changed1) {
        this.modifier = modifier;
        this.state = state;
        this.viewModel = viewModel;
        this.onFakeJournalClicked = onFakeJournalClicked;
        this.onUserActionComplete = onUserActionComplete;
        this.onLoginSucceeded = onLoginSucceeded;
        this.onPostRefresh = onPostRefresh;
        this.onFollowingClicked = onFollowingClicked;
        this.onGoPro = onGoPro;
        this.onFollowResponded = onFollowResponded;
        this.onNavigateToResultEvent = onNavigateToResultEvent;
        this.onAnonymousViewReported = onAnonymousViewReported;
        this.onProfileClick = onProfileClick;
        this.onRefresh = onRefresh;
        this.onProfileClicked = onProfileClicked;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Expects a Composer and then an Integer; other argument types fail the casts with
        // ClassCastException before the call is made.
        return FriendsScreenKt.friendsScreenContentFlags(this.modifier, this.state, this.viewModel, this.onFakeJournalClicked, this.onUserActionComplete, this.onLoginSucceeded, this.onPostRefresh, this.onFollowingClicked, this.onGoPro, this.onFollowResponded, this.onNavigateToResultEvent, this.onAnonymousViewReported, this.onProfileClick, this.onRefresh, this.onProfileClicked, this.changed, this.defaultFlags, this.changed1, (Composer) obj, (Integer) obj2);
    }
}
