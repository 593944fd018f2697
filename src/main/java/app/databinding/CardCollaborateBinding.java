/*
 * View-binding holder for the card_collaborate layout, with no data-binding variables. bind looks
 * up each required child of a CardView root by id and stops at the first one missing, while
 * inflate creates the layout and hands it to bind. The included badge layout is wrapped in its own
 * SingleTextBinding, so its children are reached through badge rather than directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import app.resources6.LayoutIds;
import app.resources6.ViewIds;

public final class CardCollaborateBinding {
    public final SingleTextBinding badge;
    public final CardView cardView;
    public final LottieAnimationView partnerAnimation;
    public final LinearLayout buttonsLayout;
    public final TextView noText;
    /**
     * Same object as cardView, because bind passes the root card for both.
     */
    public final CardView root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView yesText;

    public CardCollaborateBinding(CardView rootView, CardView cardView, SingleTextBinding singleTextBinding, LottieAnimationView lottieAnimationView, LinearLayout linearLayout, TextView noTextView, TextView subtitleTextView, TextView titleTextView, TextView yesTextView) {
        this.root = rootView;
        this.cardView = cardView;
        this.badge = singleTextBinding;
        this.partnerAnimation = lottieAnimationView;
        this.buttonsLayout = linearLayout;
        this.noText = noTextView;
        this.subtitleText = subtitleTextView;
        this.titleText = titleTextView;
        this.yesText = yesTextView;
    }

    /**
     * Throws ClassCastException if the view is not a CardView. Throws NullPointerException naming
     * the resource of the first id that no child matches. The lookups run in a fixed order (badge,
     * animation, buttons, no, subtitle, title, yes), so only the first gap is reported even when
     * several views are absent.
     */
    public static CardCollaborateBinding bind(View view) {
        CardView cardView = (CardView) view;
        // id of the view currently looked up, reported if it is missing
        int id = ViewIds.include_badge;
        View badgeView = ViewBindings.findChildViewById(view, id);
        if (badgeView != null) {
            SingleTextBinding bind = SingleTextBinding.bind(badgeView);
            id = ViewIds.lav_posting_partner;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                id = ViewIds.ll_buttons;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = ViewIds.tv_no;
                    TextView noTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (noTextView != null) {
                        id = ViewIds.tv_subtitle;
                        TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleTextView != null) {
                            id = ViewIds.tv_title;
                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleTextView != null) {
                                id = ViewIds.tv_yes;
                                TextView yesTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (yesTextView != null) {
                                    return new CardCollaborateBinding(cardView, cardView, bind, lottieAnimationView, linearLayout, noTextView, subtitleTextView, titleTextView, yesTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; id still holds the id of that failed
        // lookup, so getResourceName yields its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CardCollaborateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach false so that bind always receives the new layout's own root rather
        // than the parent. The view is then added by hand, which needs a non-null viewGroup
        // whenever attachToParent is true.
        View inflate = layoutInflater.inflate(LayoutIds.card_collaborate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CardView getRoot() {
        return this.root;
    }
}
