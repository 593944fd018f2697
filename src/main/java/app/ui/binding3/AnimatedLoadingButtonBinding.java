/*
 * Holds typed references to the parts of an animated loading button: a check icon, a Lottie
 * progress animation and a title. inflate adds the layout's views into a caller-given parent and
 * then hands that parent to bind. bind looks the three children up beneath it and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AnimatedLoadingButtonBinding {
    /**
     * This is the parent passed to inflate, or whatever view was passed to bind, which is why it
     * is typed as a plain View.
     */
    public final View rootView;

    public final ImageView checkedIcon;

    public final LottieAnimationView progressIndicator;

    public final TextView titleText;

    public AnimatedLoadingButtonBinding(View rootView, ImageView checkedIcon,
            LottieAnimationView progressIndicator, TextView titleText) {
        this.rootView = rootView;
        this.checkedIcon = checkedIcon;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
    }

    // The layout is merged into the parent, so the parent itself is bound.
    public static AnimatedLoadingButtonBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup) {
        // A null parent is rejected because the views only exist inside the parent, so there would
        // be nothing to bind.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to viewGroup. Calling it twice on one
        // parent adds a second set, and bind then returns the first match it finds.
        layoutInflater.inflate(LayoutIds.view_animated_loading_button, viewGroup);
        return bind(viewGroup);
    }

    public static AnimatedLoadingButtonBinding bind(View view) {
        // i always holds the id being searched. For example, if the icon is found but the
        // animation is not, i is lav_progress_indicator and the message names it.
        int i = ViewIds.iv_checked;
        ImageView imageView = ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.lav_progress_indicator;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, i);
            if (lottieAnimationView != null) {
                i = ViewIds.tv_title;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new AnimatedLoadingButtonBinding(view, imageView, lottieAnimationView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
