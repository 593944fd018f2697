/*
 * Binds the detailed polaroid preview screen, rooted in a CoordinatorLayout, to final fields for
 * its controls. These are close, previous, next and add-more buttons, a constraint Group, a
 * ComposeView, two progress bars, a full-screen loading view, two linear layouts, a RecyclerView
 * of pages, and title and add-more texts. inflate builds and optionally attaches the tree before
 * calling bind. bind resolves fourteen children by id in a fixed order and reuses the root as
 * contentLayout. The first absent id ends the lookup with a NullPointerException naming it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evrolor.common.customs.ContentLoadingFullProgressView;

public final class PolaroidPreviewDetailedBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group is a helper view whose visibility setting is applied to the views it
   * references; bind requires it like any other child.
   */
  @NonNull
  public final Group actionableControls;

  /**
   * Hosts Compose content inside this View layout; bind only finds it and sets no content.
   */
  @NonNull
  public final ComposeView actionsCompose;

  @NonNull
  public final MaterialButton addMoreButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final ContentLoadingFullProgressView loadingView;

  /**
   * Same object as rootView; bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LinearLayout addMoreLayout;

  @NonNull
  public final LinearLayout fakeToolbar;

  @NonNull
  public final ProgressBar bookLoadingBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView pagesList;

  @NonNull
  public final TextView addMoreText;

  @NonNull
  public final AppCompatTextView pageTitleText;

  /**
   * Stores sixteen references unchecked; bind passes the root twice, as rootView and as
   * contentLayout.
   */
  public PolaroidPreviewDetailedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group actionableControls, @NonNull ComposeView actionsCompose,
      @NonNull MaterialButton addMoreButton, @NonNull MaterialButton closeButton,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton prevButton,
      @NonNull ContentLoadingFullProgressView loadingView, @NonNull CoordinatorLayout contentLayout,
      @NonNull LinearLayout addMoreLayout, @NonNull LinearLayout fakeToolbar,
      @NonNull ProgressBar bookLoadingBar, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView pagesList, @NonNull TextView addMoreText,
      @NonNull AppCompatTextView pageTitleText) {
    this.rootView = rootView;
    this.actionableControls = actionableControls;
    this.actionsCompose = actionsCompose;
    this.addMoreButton = addMoreButton;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.addMoreLayout = addMoreLayout;
    this.fakeToolbar = fakeToolbar;
    this.bookLoadingBar = bookLoadingBar;
    this.loadingBar = loadingBar;
    this.pagesList = pagesList;
    this.addMoreText = addMoreText;
    this.pageTitleText = pageTitleText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; inflating
   * with attach set to false lets parent supply layout parameters only.
   */
  @NonNull
  public static PolaroidPreviewDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_polaroid_preview_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The root is cast partway through the lookups, so a wrong
   * root type throws ClassCastException once the first seven children are found, before the rest
   * are checked.
   */
  @NonNull
  public static PolaroidPreviewDetailedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // id is updated before each lookup so that, after a break, it names the absent view. With
    // bt_next and rv_pages both missing, bt_next is reported.
    missingId: {
      id = ViewIds.actionable_controls;
      Group actionableControls = ViewBindings.findChildViewById(rootView, id);
      if (actionableControls == null) {
        break missingId;
      }

      id = ViewIds.actions_compose;
      ComposeView actionsCompose = ViewBindings.findChildViewById(rootView, id);
      if (actionsCompose == null) {
        break missingId;
      }

      id = ViewIds.bt_add_more;
      MaterialButton addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = ViewIds.bt_close;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.bt_next;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.bt_prev;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = ViewIds.clfp_loading;
      ContentLoadingFullProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Uses the root itself, and no id is assigned here, so this step can never lead to the
      // missing-view error.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = ViewIds.ll_add_more;
      LinearLayout addMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMoreLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_fake_toolbar;
      LinearLayout fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = ViewIds.pb_book_loading;
      ProgressBar bookLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (bookLoadingBar == null) {
        break missingId;
      }

      id = ViewIds.pb_loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.rv_pages;
      RecyclerView pagesList = ViewBindings.findChildViewById(rootView, id);
      if (pagesList == null) {
        break missingId;
      }

      id = ViewIds.tv_add_more_text;
      TextView addMoreText = ViewBindings.findChildViewById(rootView, id);
      if (addMoreText == null) {
        break missingId;
      }

      id = ViewIds.tv_page_title;
      AppCompatTextView pageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleText == null) {
        break missingId;
      }

      // Several parameters share types (four MaterialButtons, two ProgressBars, two
      // LinearLayouts), so the order here must match the constructor or views land in the wrong
      // fields without a compile error.
      return new PolaroidPreviewDetailedBinding((CoordinatorLayout) rootView, actionableControls,
          actionsCompose, addMoreButton, closeButton, nextButton, prevButton, loadingView,
          contentLayout, addMoreLayout, fakeToolbar, bookLoadingBar, loadingBar, pagesList,
          addMoreText, pageTitleText);
    }
    // Turns the numeric id into its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
