/*
 * Binds the suggestion item layout, LayoutIds.item_suggestion, whose root is a CardView, to typed
 * fields. inflate creates the view, optionally adds it to a parent and passes it to bind. bind
 * resolves three card IDs, casts the root, then resolves five more child IDs, stopping at the
 * first one missing. It throws with that ID's resource name, so every field of a returned binding
 * is non-null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SuggestionItemBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CardView bookCardView;
    @NonNull
    public final CardView coverBackgroundCard;
    /**
     * Holds the same object as root; bind passes the cast root view for both parameters.
     */
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView openIcon;
    @NonNull
    public final ImageView smartIcon;
    @NonNull
    public final AppCompatTextView previewText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores the arguments unchecked; only bind guarantees they are present, and it supplies
     * rootView and rootCard as one object.
     */
    public SuggestionItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull CardView bookCardView, @NonNull CardView coverBackgroundCard, @NonNull CardView rootCard,
            @NonNull ImageView image, @NonNull ImageView openIcon, @NonNull ImageView smartIcon,
            @NonNull AppCompatTextView previewText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText) {
        this.root = rootView;
        this.cardView = cardView;
        this.bookCardView = bookCardView;
        this.coverBackgroundCard = coverBackgroundCard;
        this.rootCard = rootCard;
        this.image = image;
        this.openIcon = openIcon;
        this.smartIcon = smartIcon;
        this.previewText = previewText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * rootView must be a CardView containing all eight IDs looked up below. If any ID is missing,
     * a NullPointerException names the first one in lookup order.
     */
    @NonNull
    public static SuggestionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.card;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = ViewIds.card_book;
                CardView bookCardView = ViewBindings.findChildViewById(rootView, id);
                if (bookCardView != null) {
                    id = ViewIds.cardBookCoverBackground;
                    CardView coverBackgroundCard = ViewBindings.findChildViewById(rootView, id);
                    if (coverBackgroundCard != null) {
                        // The cast sits between lookups, so it runs only after the first three
                        // cards are found; a root that is not a CardView then fails with
                        // ClassCastException, and id is not changed by this step.
                        CardView rootCard = (CardView) rootView;
                        // From here on, the first missing ID is reported. For example, if card,
                        // card_book and cardBookCoverBackground are present but iv_open is not, id
                        // stays at ViewIds.iv_open for the message.
                        id = ViewIds.iv;
                        ImageView image = ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            id = ViewIds.iv_open;
                            ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
                            if (openIcon != null) {
                                id = ViewIds.iv_smart;
                                ImageView smartIcon = ViewBindings.findChildViewById(rootView, id);
                                if (smartIcon != null) {
                                    id = ViewIds.tvPreview;
                                    AppCompatTextView previewText = ViewBindings.findChildViewById(rootView, id);
                                    if (previewText != null) {
                                        id = ViewIds.tvSubtitle;
                                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            id = ViewIds.tvTitle;
                                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                // rootCard appears twice, filling both the root
                                                // field and the rootCard field.
                                                return new SuggestionItemBinding(rootCard, cardView, bookCardView, coverBackgroundCard, rootCard, image, openIcon, smartIcon, previewText, subtitleText, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returned null; id still holds the ID that failed.
            break missingId;
        }
        // Converts the failing ID into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the item layout params for that
        // parent without adding it; bind then runs on the detached view unless attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.item_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
