/*
 * Holds the arguments of one FriendsScreenLayout call and replays them when invoked with a
 * Composer and an Integer, so the same layout call can be run again as a function object. Every
 * captured value, including both int values, is forwarded unchanged and in constructor order.
 */
package friends;

import androidx.compose.ui.Modifier;

import c1.Composer;

import com.evrolor.common.helpers.AnonymousLoginGate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final UiModel state;
    public final AnonymousLoginGate helper;
    public final Function1 onLoginSignupClick;
    public final Function0 onGoPro;
    public final Function1 onFollowingClicked;
    public final Function0 onRefresh;
    public final Function1 onFakeJournalClicked;
    public final int changed;
    public final int defaultFlags;

    /**
     * Stores each argument reference as given, without validation.
     */
    public ScreenContentLambda(Modifier modifier, UiModel uiModel, AnonymousLoginGate anonymousLoginGate, Function1 onLoginSignupClick, Function0 onGoPro, Function1 onFollowingClicked, Function0 onRefresh, Function1 onFakeJournalClicked, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.state = uiModel;
        this.helper = anonymousLoginGate;
        this.onLoginSignupClick = onLoginSignupClick;
        this.onGoPro = onGoPro;
        this.onFollowingClicked = onFollowingClicked;
        this.onRefresh = onRefresh;
        this.onFakeJournalClicked = onFakeJournalClicked;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a Composer first and an Integer second; any other type throws
        // ClassCastException. The layout's return value is passed back as is.
        return FriendsScreenKt.FriendsScreenLayout(this.modifier, this.state, this.helper, this.onLoginSignupClick, this.onGoPro, this.onFollowingClicked, this.onRefresh, this.onFakeJournalClicked, this.changed, this.defaultFlags, (Composer) obj, (Integer) obj2);
    }
}
