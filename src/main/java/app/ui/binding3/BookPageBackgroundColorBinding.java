/*
 * Binds the book-page background colour screen's layout to typed view references, so callers read
 * fields instead of searching the hierarchy themselves. inflate builds the layout from
 * LayoutIds.fragment_book_page_background_color, optionally adds it to a parent and hands it to
 * bind. bind looks up nineteen child views by ID in a fixed order and stops at the first one that
 * cannot be found. It then throws with that ID's resource name, so a caller gets either a binding
 * whose fields are all non-null or an exception, never a partly filled object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;

import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.color.ColorPickerView;
import com.evrolor.print.customs.BookPageView;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BookPageBackgroundColorBinding {
    /**
     * Holds the same object that bind received, cast to ConstraintLayout, and is what getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final BookPageView bookPageLeft;
    @NonNull
    public final BookPageView bookPageRight;
    @NonNull
    public final CardView cardBackground;
    @NonNull
    public final ContentLoadingFullProgressView loadingView;
    @NonNull
    public final ColorPickerView colorPicker;
    @NonNull
    public final CardView backgroundColorCard;
    @NonNull
    public final CardView bookPageLeftCard;
    @NonNull
    public final CardView bookPageRightCard;
    @NonNull
    public final FrameLayout overlayLeft;
    @NonNull
    public final FrameLayout overlayRight;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline startGuideline;
    /**
     * Typed only as View because the binding needs nothing more specific from it, and any view
     * class with this ID satisfies the lookup.
     */
    @NonNull
    public final View handle;
    @NonNull
    public final LinearLayout pagesLayout;
    @NonNull
    public final Space space;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View leftShadow;
    /**
     * A Compose host view inside the XML layout; its content has to be set by whoever uses this
     * binding.
     */
    @NonNull
    public final ComposeView graphicsView;

    public BookPageBackgroundColorBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
            @NonNull BookPageView bookPageLeft, @NonNull BookPageView bookPageRight,
            @NonNull CardView cardBackground, @NonNull ContentLoadingFullProgressView loadingView,
            @NonNull ColorPickerView colorPicker, @NonNull CardView backgroundColorCard,
            @NonNull CardView bookPageLeftCard, @NonNull CardView bookPageRightCard,
            @NonNull FrameLayout overlayLeft, @NonNull FrameLayout overlayRight, @NonNull Guideline endGuideline,
            @NonNull Guideline startGuideline, @NonNull View handle, @NonNull LinearLayout pagesLayout,
            @NonNull Space space, @NonNull ScrollView scrollView, @NonNull View leftShadow,
            @NonNull ComposeView graphicsView) {
        this.root = rootView;
        this.bottomSpace = bottomSpace;
        this.bookPageLeft = bookPageLeft;
        this.bookPageRight = bookPageRight;
        this.cardBackground = cardBackground;
        this.loadingView = loadingView;
        this.colorPicker = colorPicker;
        this.backgroundColorCard = backgroundColorCard;
        this.bookPageLeftCard = bookPageLeftCard;
        this.bookPageRightCard = bookPageRightCard;
        this.overlayLeft = overlayLeft;
        this.overlayRight = overlayRight;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.handle = handle;
        this.pagesLayout = pagesLayout;
        this.space = space;
        this.scrollView = scrollView;
        this.leftShadow = leftShadow;
        this.graphicsView = graphicsView;
    }

    /**
     * Returns the outermost view of the layout, the one passed to bind or produced by inflate.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Requires rootView to be the top of this screen's layout and a ConstraintLayout, because the
     * result casts it. Each child is looked up by ID under rootView, and a missing child ends the
     * search at once.
     */
    @NonNull
    public static BookPageBackgroundColorBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the labeled block is left early it still holds the
        // ID that just failed and can be reported.
        int id;
        // Each successful lookup nests the next one, so the only way out of this block with a
        // result is the return at the innermost level; every failure falls through to the break.
        missingId: {
            // The lookup order decides which ID is reported when several are missing. For example,
            // if bottomSpace is present but bpv_book_page_left is not, id is left at
            // ViewIds.bpv_book_page_left and the message names that one.
            id = ViewIds.bottomSpace;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace != null) {
                id = ViewIds.bpv_book_page_left;
                BookPageView bookPageLeft = ViewBindings.findChildViewById(rootView, id);
                if (bookPageLeft != null) {
                    id = ViewIds.bpv_book_page_right;
                    BookPageView bookPageRight = ViewBindings.findChildViewById(rootView, id);
                    if (bookPageRight != null) {
                        id = ViewIds.card_background;
                        CardView cardBackground = ViewBindings.findChildViewById(rootView, id);
                        if (cardBackground != null) {
                            id = ViewIds.clfp_loading;
                            ContentLoadingFullProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
                            if (loadingView != null) {
                                id = ViewIds.cpv_background_color;
                                ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
                                if (colorPicker != null) {
                                    id = ViewIds.cv_background_color;
                                    CardView backgroundColorCard = ViewBindings.findChildViewById(rootView, id);
                                    if (backgroundColorCard != null) {
                                        id = ViewIds.cv_book_page_left;
                                        CardView bookPageLeftCard = ViewBindings.findChildViewById(rootView, id);
                                        if (bookPageLeftCard != null) {
                                            id = ViewIds.cv_book_page_right;
                                            CardView bookPageRightCard = ViewBindings.findChildViewById(rootView, id);
                                            if (bookPageRightCard != null) {
                                                id = ViewIds.fl_overlay_left;
                                                FrameLayout overlayLeft = ViewBindings.findChildViewById(rootView, id);
                                                if (overlayLeft != null) {
                                                    id = ViewIds.fl_overlay_right;
                                                    FrameLayout overlayRight = ViewBindings.findChildViewById(rootView, id);
                                                    if (overlayRight != null) {
                                                        id = ViewIds.guideline_end;
                                                        Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
                                                        if (endGuideline != null) {
                                                            id = ViewIds.guideline_start;
                                                            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                                                            if (startGuideline != null) {
                                                                id = ViewIds.handle;
                                                                View handle = ViewBindings.findChildViewById(rootView, id);
                                                                if (handle != null) {
                                                                    id = ViewIds.ll_pages;
                                                                    LinearLayout pagesLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pagesLayout != null) {
                                                                        id = ViewIds.space;
                                                                        Space space = ViewBindings.findChildViewById(rootView, id);
                                                                        if (space != null) {
                                                                            id = ViewIds.sv;
                                                                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (scrollView != null) {
                                                                                id = ViewIds.v_book_left_shadow;
                                                                                View leftShadow = ViewBindings.findChildViewById(rootView, id);
                                                                                if (leftShadow != null) {
                                                                                    id = ViewIds.view_graphics;
                                                                                    ComposeView graphicsView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (graphicsView != null) {
                                                                                        // Reached only when all nineteen lookups found a
                                                                                        // view. The cast of rootView happens here, after the
                                                                                        // lookups, so a root of the wrong type raises
                                                                                        // ClassCastException rather than the missing-view
                                                                                        // exception.
                                                                                        return new BookPageBackgroundColorBinding((ConstraintLayout) rootView, bottomSpace, bookPageLeft, bookPageRight, cardBackground, loadingView, colorPicker, backgroundColorCard, bookPageLeftCard, bookPageRightCard, overlayLeft, overlayRight, endGuideline, startGuideline, handle, pagesLayout, space, scrollView, leftShadow, graphicsView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs only after some lookup returned null, and jumps past the block with id still
            // set to that lookup's ID.
            break missingId;
        }
        // Turns the numeric ID into its readable resource name in package:type/entry form, so the
        // message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static BookPageBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater create layout params suited
        // to the parent's type without adding the view yet; adding it is left to the next step.
        View root = inflater.inflate(LayoutIds.fragment_book_page_background_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a layout missing a required ID throws only after the
        // view may already have been added to parent.
        return bind(root);
    }
}
