/*
 * Binds the digital article screen: a CoordinatorLayout root with a banner card, a banner emoji
 * view and a fragment container. There are two inflate overloads; the one-argument form delegates
 * to the three-argument form with no parent. Both end in bind, which requires all three children
 * and throws with the name of the first id it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.evrolor.image.stickers.EmojiView;

public final class DigitalArticleBinding {

    public final CoordinatorLayout root;

    public final CardView bannerCard;

    public final EmojiView bannerEmoji;

    /**
     * Looked up like the other children; this binding only holds the reference and puts no
     * fragment in it.
     */
    public final FragmentContainerView fragmentContainer;

    public DigitalArticleBinding(CoordinatorLayout root, CardView bannerCard, EmojiView bannerEmoji,
                                  FragmentContainerView fragmentContainer) {
        this.root = root;
        this.bannerCard = bannerCard;
        this.bannerEmoji = bannerEmoji;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflating with a null parent means the root receives no layout params from a container and
     * is never attached.
     */
    @NonNull
    public static DigitalArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DigitalArticleBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done below, where
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_digital_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DigitalArticleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId:
        {
            // The order of lookup sets which id the error reports: cvBanner, then evBanner, then
            // fragment_container.
            id = ViewIds.cvBanner;
            CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
            if (bannerCard == null) {
                break missingId;
            }
            id = ViewIds.evBanner;
            EmojiView bannerEmoji = ViewBindings.findChildViewById(rootView, id);
            if (bannerEmoji == null) {
                break missingId;
            }
            id = ViewIds.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
            return new DigitalArticleBinding((CoordinatorLayout) rootView, bannerCard, bannerEmoji,
                    fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
