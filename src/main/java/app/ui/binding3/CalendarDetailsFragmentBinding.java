/*
 * Wraps the calendar-details screen layout, whose root is a CoordinatorLayout, in an object
 * holding typed references to eleven child views found by id, plus the root. inflate builds the
 * tree from the layout resource and optionally adds it to the parent. It then calls bind, which
 * checks the views one at a time in a fixed order and throws with the resource name of the first
 * missing id. The container field is the root itself. actionableControls is a ConstraintLayout
 * Group, a helper view used to show or hide a set of views together.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.evrolor.common.customs.ContentLoadingFullProgressView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarDetailsFragmentBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Group actionableControls;

  @NonNull
  public final ComposeView actionsCompose;

  @NonNull
  public final MaterialButton btClose;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final MaterialButton btPrev;

  @NonNull
  public final ContentLoadingFullProgressView clfpLoading;

  /**
   * Points at the same object as root; bind fills it from a cast of the root view, not from a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout llFakeToolbar;

  @NonNull
  public final ProgressBar pbBookLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  public CalendarDetailsFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull Group actionableControls, @NonNull ComposeView actionsCompose,
      @NonNull MaterialButton btClose, @NonNull MaterialButton btNext,
      @NonNull MaterialButton btPrev,
      @NonNull ContentLoadingFullProgressView clfpLoading, @NonNull CoordinatorLayout container,
      @NonNull LinearLayout llFakeToolbar, @NonNull ProgressBar pbBookLoading,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvPages,
      @NonNull AppCompatTextView tvPageTitle) {
    this.root = root;
    this.actionableControls = actionableControls;
    this.actionsCompose = actionsCompose;
    this.btClose = btClose;
    this.btNext = btNext;
    this.btPrev = btPrev;
    this.clfpLoading = clfpLoading;
    this.container = container;
    this.llFakeToolbar = llFakeToolbar;
    this.pbBookLoading = pbBookLoading;
    this.pbLoading = pbLoading;
    this.rvPages = rvPages;
    this.tvPageTitle = tvPageTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must not be null, because the inflated root is added to it
   * explicitly; when false, the caller attaches the view itself.
   */
  @NonNull
  public static CalendarDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the attach step can happen separately, while a non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(LayoutIds.fragment_calendar_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDetailsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = ViewIds.actionable_controls;
      // A Group is looked up like any other view because it is a View subclass; a different class
      // under this id throws ClassCastException on assignment.
      Group actionableControls = ViewBindings.findChildViewById(rootView, id);
      if (actionableControls == null) {
        break missingId;
      }

      id = ViewIds.actions_compose;
      ComposeView actionsCompose = ViewBindings.findChildViewById(rootView, id);
      if (actionsCompose == null) {
        break missingId;
      }

      id = ViewIds.bt_close;
      MaterialButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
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

      id = ViewIds.clfp_loading;
      ContentLoadingFullProgressView clfpLoading = ViewBindings.findChildViewById(rootView, id);
      if (clfpLoading == null) {
        break missingId;
      }

      // Unlike the other fields this takes no id and leaves id unchanged, so a failure here is a
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ViewIds.ll_fake_toolbar;
      LinearLayout llFakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llFakeToolbar == null) {
        break missingId;
      }

      id = ViewIds.pb_book_loading;
      ProgressBar pbBookLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbBookLoading == null) {
        break missingId;
      }

      // pb_loading and pb_book_loading are separate ProgressBars and both are required, so a
      // layout missing either one fails the bind.
      id = ViewIds.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.rv_pages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      id = ViewIds.tv_page_title;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      return new CalendarDetailsFragmentBinding((CoordinatorLayout) rootView, actionableControls,
          actionsCompose, btClose, btNext, btPrev, clfpLoading, container, llFakeToolbar,
          pbBookLoading, pbLoading, rvPages, tvPageTitle);
    }
    // Example: with only tv_page_title missing, all ten earlier lookups pass, id ends as
    // tv_page_title, and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
