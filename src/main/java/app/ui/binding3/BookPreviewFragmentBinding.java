/*
 * Gives typed access to the book preview screen's views, inflated from
 * LayoutIds.fragment_book_preview with a RelativeLayout root. inflate creates the layout,
 * optionally adds it to a parent and passes it to bind. bind resolves twelve child IDs in a fixed
 * order and throws on the first one that is missing. Either every field of the result is filled or
 * no binding is created.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BookPreviewFragmentBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ComposeView bookPreviewButtons;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ComposeView qualityWarningBanner;
    @NonNull
    public final AppCompatImageView pagingTipIcon;
    @NonNull
    public final AppCompatImageView warningIcon;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView bookPagesList;
    @NonNull
    public final ComposeView toolbar;
    @NonNull
    public final AppCompatImageView dropDownIcon;
    @NonNull
    public final TextView warningDetail;
    @NonNull
    public final TextView warningTitle;
    @NonNull
    public final View separator;

    /**
     * Assigns each reference unchecked; only bind guarantees the arguments are non-null.
     */
    public BookPreviewFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView bookPreviewButtons,
            @NonNull ConstraintLayout container, @NonNull ComposeView qualityWarningBanner,
            @NonNull AppCompatImageView pagingTipIcon, @NonNull AppCompatImageView warningIcon,
            @NonNull ProgressBar loadingBar, @NonNull RecyclerView bookPagesList, @NonNull ComposeView toolbar,
            @NonNull AppCompatImageView dropDownIcon, @NonNull TextView warningDetail,
            @NonNull TextView warningTitle, @NonNull View separator) {
        this.rootView = rootView;
        this.bookPreviewButtons = bookPreviewButtons;
        this.container = container;
        this.qualityWarningBanner = qualityWarningBanner;
        this.pagingTipIcon = pagingTipIcon;
        this.warningIcon = warningIcon;
        this.loadingBar = loadingBar;
        this.bookPagesList = bookPagesList;
        this.toolbar = toolbar;
        this.dropDownIcon = dropDownIcon;
        this.warningDetail = warningDetail;
        this.warningTitle = warningTitle;
        this.separator = separator;
    }

    /**
     * Returns the RelativeLayout passed to bind, which is also stored in the public rootView
     * field.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout holding all twelve IDs; the cast to RelativeLayout is
     * applied only after every lookup has succeeded.
     */
    @NonNull
    public static BookPreviewFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Only a complete chain of successful lookups reaches the return; any null lookup drops
        // out to the break below with id left at the failing ID.
        missingId: {
            // The first missing ID in this order is the one reported. For example, if cl_container
            // is absent, the later IDs are never looked up and the message names cl_container.
            id = ViewIds.book_preview_buttons;
            ComposeView bookPreviewButtons = ViewBindings.findChildViewById(rootView, id);
            if (bookPreviewButtons != null) {
                id = ViewIds.cl_container;
                ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = ViewIds.cv_quality_warning_banner;
                    ComposeView qualityWarningBanner = ViewBindings.findChildViewById(rootView, id);
                    if (qualityWarningBanner != null) {
                        id = ViewIds.iv_book_preview_paging_tip;
                        AppCompatImageView pagingTipIcon = ViewBindings.findChildViewById(rootView, id);
                        if (pagingTipIcon != null) {
                            id = ViewIds.iv_warning_icon;
                            AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
                            if (warningIcon != null) {
                                id = ViewIds.pb_book_loading;
                                ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
                                if (loadingBar != null) {
                                    id = ViewIds.rv_book_pages;
                                    RecyclerView bookPagesList = ViewBindings.findChildViewById(rootView, id);
                                    if (bookPagesList != null) {
                                        id = ViewIds.toolbar;
                                        ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = ViewIds.tv_drop_down;
                                            // The lookup is typed by the variable it is assigned
                                            // to, so a view with this ID that is not an
                                            // AppCompatImageView fails with a ClassCastException
                                            // here, not with the missing-view message.
                                            AppCompatImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (dropDownIcon != null) {
                                                id = ViewIds.tv_warning_detail;
                                                TextView warningDetail = ViewBindings.findChildViewById(rootView, id);
                                                if (warningDetail != null) {
                                                    id = ViewIds.tv_warning_title;
                                                    TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (warningTitle != null) {
                                                        id = ViewIds.v_separator;
                                                        View separator = ViewBindings.findChildViewById(rootView, id);
                                                        if (separator != null) {
                                                            // Every local here is non-null, since each was
                                                            // checked by an enclosing if.
                                                            return new BookPreviewFragmentBinding((RelativeLayout) rootView, bookPreviewButtons, container, qualityWarningBanner, pagingTipIcon, warningIcon, loadingBar, bookPagesList, toolbar, dropDownIcon, warningDetail, warningTitle, separator);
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
            // Reached only after a failed lookup; id still holds the ID that could not be found.
            break missingId;
        }
        // getResourceName turns the ID into its package:type/entry name, so the exception message
        // identifies the view that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, because otherwise addView is called on
     * it.
     */
    @NonNull
    public static BookPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build matching layout params;
        // attaching is done separately just below.
        View root = inflater.inflate(LayoutIds.fragment_book_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
