/*
 * Turns the preview-details layout into an object holding typed references to thirteen child views
 * found by id, plus the root. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands it to bind. bind looks up each view in a fixed order and either
 * returns a fully populated binding or throws, naming the first id it could not find. The root is
 * a CoordinatorLayout, and the container field points at that same root object rather than at a
 * separate child. The constructor only stores references, so every null check lives in bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BookPreviewDetailsBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ComposeView actionsCompose;

  @NonNull
  public final MaterialCardView bottomSheetExcludedElements;

  @NonNull
  public final MaterialCardView bottomSheetMapStyle;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final MaterialButton btPrev;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Holds the same object as root, because bind casts the root view itself instead of looking up a
   * child, so the two fields are interchangeable.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvBookHiddenElements;

  @NonNull
  public final RecyclerView rvMapStyles;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final AppCompatTextView tvPageNotEditable;

  @NonNull
  public final TextView tvTitleHiddenElements;

  public BookPreviewDetailsBinding(@NonNull CoordinatorLayout root,
      @NonNull ComposeView actionsCompose,
      @NonNull MaterialCardView bottomSheetExcludedElements,
      @NonNull MaterialCardView bottomSheetMapStyle, @NonNull MaterialButton btNext,
      @NonNull MaterialButton btPrev, @NonNull ConstraintLayout constraintLayout,
      @NonNull CoordinatorLayout container, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvBookHiddenElements, @NonNull RecyclerView rvMapStyles,
      @NonNull RecyclerView rvPages, @NonNull ComposeView toolbar,
      @NonNull AppCompatTextView tvPageNotEditable, @NonNull TextView tvTitleHiddenElements) {
    this.root = root;
    this.actionsCompose = actionsCompose;
    this.bottomSheetExcludedElements = bottomSheetExcludedElements;
    this.bottomSheetMapStyle = bottomSheetMapStyle;
    this.btNext = btNext;
    this.btPrev = btPrev;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.pbLoading = pbLoading;
    this.rvBookHiddenElements = rvBookHiddenElements;
    this.rvMapStyles = rvMapStyles;
    this.rvPages = rvPages;
    this.toolbar = toolbar;
    this.tvPageNotEditable = tvPageNotEditable;
    this.tvTitleHiddenElements = tvTitleHiddenElements;
  }

  /**
   * Returns the inflated top-level CoordinatorLayout, which is the same object as both root and
   * container.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null, since the view is added to it with addView after inflation.
   */
  @NonNull
  public static BookPreviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view yet; with a null parent the root's layout attributes have no
    // parent to produce params from.
    View root = inflater.inflate(LayoutIds.fragment_book_preview_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookPreviewDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = ViewIds.actions_compose;
      // findChildViewById returns null when no view under rootView has the id; a view that has the
      // id but a different class fails this assignment with a ClassCastException instead of
      // reaching the missing-view message.
      ComposeView actionsCompose = ViewBindings.findChildViewById(rootView, id);
      if (actionsCompose == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_excluded_elements;
      MaterialCardView bottomSheetExcludedElements = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetExcludedElements == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_map_style;
      MaterialCardView bottomSheetMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMapStyle == null) {
        break missingId;
      }

      id = ViewIds.bt_next;
      MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = ViewIds.bt_prev;
      MaterialButton btPrev = ViewBindings.findChildViewById(rootView, id);
      if (btPrev == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No lookup and no change to id happen here: the root itself serves as container, so a root
      // that is not a CoordinatorLayout throws ClassCastException here, before pb_loading is
      // searched.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ViewIds.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.rv_book_hidden_elements;
      RecyclerView rvBookHiddenElements = ViewBindings.findChildViewById(rootView, id);
      if (rvBookHiddenElements == null) {
        break missingId;
      }

      id = ViewIds.rv_map_styles;
      RecyclerView rvMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvMapStyles == null) {
        break missingId;
      }

      id = ViewIds.rv_pages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tv_page_not_editable;
      AppCompatTextView tvPageNotEditable = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNotEditable == null) {
        break missingId;
      }

      id = ViewIds.tv_title_hidden_elements;
      TextView tvTitleHiddenElements = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHiddenElements == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is cast again for the root
      // field, so root and container get the same object.
      return new BookPreviewDetailsBinding((CoordinatorLayout) rootView, actionsCompose,
          bottomSheetExcludedElements, bottomSheetMapStyle, btNext, btPrev, constraintLayout,
          container, pbLoading, rvBookHiddenElements, rvMapStyles, rvPages, toolbar,
          tvPageNotEditable, tvTitleHiddenElements);
    }
    // Example: if both bt_next and rv_pages are absent, the search stops at bt_next, so id still
    // holds that id and the message names it, never rv_pages; getResourceName turns the int into
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
