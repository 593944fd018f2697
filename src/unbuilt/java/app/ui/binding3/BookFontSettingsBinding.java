/*
 * Binds the book font settings screen: a ScrollView root holding body and title font views, a
 * loading view, a drag handle, a title style row, a state layout, an alignment section and two
 * subtitle labels. inflate inflates the layout and hands its root to bind. bind requires all nine
 * children in a fixed order and throws with the name of the first missing id. The alignment child
 * is wrapped through AlignmentBinding.bind instead of being stored as a view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.ui.state.StateConstraintLayout;
import com.evrolor.print.customs.ArticleFontView;

public final class BookFontSettingsBinding {

    /**
     * bind casts the passed view to ScrollView, so the layout root must be a ScrollView.
     */
    public final ScrollView root;

    public final ArticleFontView bodyText;

    public final ArticleFontView titleText;

    public final ContentLoadingFullProgressView loadingView;

    public final View dragTextStyle;

    public final LinearLayout titleStyleLayout;

    public final StateConstraintLayout stateLayout;

    /**
     * Holds the result of AlignmentBinding.bind on the text_style_alignment child, not the child
     * view itself.
     */
    public final AlignmentBinding textAlignment;

    public final TextView bodySubtitle;

    public final TextView titleSubtitle;

    /**
     * Stores its arguments unchanged; only bind guarantees that none of them is null.
     */
    public BookFontSettingsBinding(ScrollView root, ArticleFontView bodyText,
                                    ArticleFontView titleText, ContentLoadingFullProgressView loadingView, View dragTextStyle,
                                    LinearLayout titleStyleLayout, StateConstraintLayout stateLayout, AlignmentBinding textAlignment,
                                    TextView bodySubtitle, TextView titleSubtitle) {
        this.root = root;
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.loadingView = loadingView;
        this.dragTextStyle = dragTextStyle;
        this.titleStyleLayout = titleStyleLayout;
        this.stateLayout = stateLayout;
        this.textAlignment = textAlignment;
        this.bodySubtitle = bodySubtitle;
        this.titleSubtitle = titleSubtitle;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static BookFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(LayoutIds.fragment_book_font_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookFontSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId:
        {
            // The lookups run in this order, so when both font views are absent the error names
            // afv_body_text.
            id = ViewIds.afv_body_text;
            ArticleFontView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = ViewIds.afv_title_text;
            ArticleFontView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.clfp_loading;
            ContentLoadingFullProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = ViewIds.drag_text_style;
            View dragTextStyle = ViewBindings.findChildViewById(rootView, id);
            if (dragTextStyle == null) {
                break missingId;
            }
            id = ViewIds.ll_text_title_style;
            LinearLayout titleStyleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleStyleLayout == null) {
                break missingId;
            }
            id = ViewIds.state_layout;
            StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }
            id = ViewIds.text_style_alignment;
            // Found as a plain view first, so that the null check can report text_style_alignment
            // before any nested binding is attempted.
            View textStyleAlignment = ViewBindings.findChildViewById(rootView, id);
            if (textStyleAlignment == null) {
                break missingId;
            }
            // An exception thrown inside AlignmentBinding.bind propagates unchanged and does not
            // reach the missing-id message.
            AlignmentBinding binding = AlignmentBinding.bind(textStyleAlignment);

            id = ViewIds.tv_subtitle_body_text_style;
            TextView bodySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (bodySubtitle == null) {
                break missingId;
            }
            id = ViewIds.tv_subtitle_title_text_style;
            TextView titleSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (titleSubtitle == null) {
                break missingId;
            }

            // Built only after all nine lookups succeeded; the arguments follow the constructor's
            // parameter order.
            return new BookFontSettingsBinding((ScrollView) rootView, bodyText, titleText,
                    loadingView, dragTextStyle, titleStyleLayout, stateLayout, binding, bodySubtitle,
                    titleSubtitle);
        }
        // Reached only by a break, with id still holding the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
