/*
 * Binds the ten named views of the bottom_sheet_decision layout, whose root is a ScrollView, into
 * one holder of final fields. These are two ComposeView buttons, a ConstraintLayout with three
 * images, a Lottie animation, a title, an EmojiView and a WebView. inflate creates the tree
 * without attaching it, optionally adds it to the parent, then calls bind. bind checks every ID in
 * a fixed order and constructs the holder only when all ten are present.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrolor.image.stickers.EmojiView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDecisionBinding {
    /**
     * When built by bind, this is the same object that was passed to bind, cast to ScrollView;
     * getRoot returns it.
     */
    public final ScrollView rootView;

    public final ComposeView btnAccept;

    public final ComposeView btnDeny;

    public final ConstraintLayout clIcon;

    public final ImageView ivBackground;

    public final ImageView ivIcon;

    public final ImageView ivIconBackground;

    public final LottieAnimationView lavAnimationView;

    public final AppCompatTextView tvTitle;

    public final EmojiView emojiView;

    public final WebView webView;

    public BottomSheetDecisionBinding(ScrollView rootView, ComposeView btnAccept,
            ComposeView btnDeny, ConstraintLayout clIcon, ImageView ivBackground, ImageView ivIcon,
            ImageView ivIconBackground, LottieAnimationView lavAnimationView,
            AppCompatTextView tvTitle, EmojiView emojiView, WebView webView) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnDeny = btnDeny;
        this.clIcon = clIcon;
        this.ivBackground = ivBackground;
        this.ivIcon = ivIcon;
        this.ivIconBackground = ivIconBackground;
        this.lavAnimationView = lavAnimationView;
        this.tvTitle = tvTitle;
        this.emojiView = emojiView;
        this.webView = webView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * rootView must contain every listed ID. A missing view throws NullPointerException, and a
     * root of another type throws ClassCastException at the final cast, but only after all lookups
     * succeed.
     */
    public static BottomSheetDecisionBinding bind(View rootView) {
        int id;
        // The lookups run in declaration order and stop at the first null. So when several views
        // are missing, only the earliest in this sequence is reported, with btn_accept checked
        // first and webview last.
        missingId: {
            ComposeView btnAccept;

            id = ViewIds.btn_accept;
            btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = ViewIds.btn_deny;
            ComposeView btnDeny = ViewBindings.findChildViewById(rootView, id);
            if (btnDeny == null) {
                break missingId;
            }

            id = ViewIds.cl_icon;
            ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
            if (clIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = ViewIds.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_icon_background;
            ImageView ivIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivIconBackground == null) {
                break missingId;
            }

            id = ViewIds.lav_animation_view;
            LottieAnimationView lavAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lavAnimationView == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.v_emoji;
            EmojiView emojiView = ViewBindings.findChildViewById(rootView, id);
            if (emojiView == null) {
                break missingId;
            }

            // This lookup is last, so a missing WebView is reported only when all nine earlier
            // views exist.
            id = ViewIds.webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new BottomSheetDecisionBinding((ScrollView) rootView, btnAccept, btnDeny, clIcon, ivBackground, ivIcon, ivIconBackground, lavAnimationView, tvTitle, emojiView, webView);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message,
        // so a missing v_emoji yields a name ending in id/v_emoji.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetDecisionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a non-null parent but attach set to false lets the parent supply the
        // root's layout parameters without adding it. The root is added by hand afterwards, so
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.bottom_sheet_decision, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BottomSheetDecisionBinding.bind(root);
    }
}
