/*
 * Gives typed access to the detailed prints preview screen under a CoordinatorLayout root:
 * navigation buttons, a fake toolbar, a page list, a loading bar, a state layout, a Compose host
 * and a constraint Group. inflate builds the layout without attaching, adds it to parent when
 * attachToParent is true, and passes the root to bind. bind resolves ten children by id in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.evrolor.common.ui.state.StateConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PrintsPreviewDetailedBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references
   * rather than to a view of its own.
   */
  @NonNull
  public final Group actionableControls;

  /**
   * A ComposeView hosting Compose content inside this view-based layout; this binding sets no
   * content on it.
   */
  @NonNull
  public final ComposeView actionsCompose;

  @NonNull
  public final MaterialButton btClose;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final MaterialButton btPrev;

  @NonNull
  public final LinearLayout llFakeToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  public PrintsPreviewDetailedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group actionableControls, @NonNull ComposeView actionsCompose,
      @NonNull MaterialButton btClose, @NonNull MaterialButton btNext,
      @NonNull MaterialButton btPrev, @NonNull LinearLayout llFakeToolbar,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvPages,
      @NonNull StateConstraintLayout stateLayout, @NonNull AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.actionableControls = actionableControls;
    this.actionsCompose = actionsCompose;
    this.btClose = btClose;
    this.btNext = btNext;
    this.btPrev = btPrev;
    this.llFakeToolbar = llFakeToolbar;
    this.pbLoading = pbLoading;
    this.rvPages = rvPages;
    this.stateLayout = stateLayout;
    this.tvPageTitle = tvPageTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsPreviewDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind sees the layout root and not parent; attaching is
    // done by the addView below when requested.
    View root = inflater.inflate(LayoutIds.fragment_prints_preview_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsPreviewDetailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups go actionable_controls, actions_compose, the three buttons, ll_fake_toolbar,
    // pb_loading, rv_pages, state_layout, then tv_page_title. The first null ends the block with
    // id set to that view.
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

      // The three buttons share the MaterialButton type, so only their ids tell them apart;
      // swapping ids here would silently swap close, next and previous.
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

      id = ViewIds.ll_fake_toolbar;
      LinearLayout llFakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llFakeToolbar == null) {
        break missingId;
      }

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

      id = ViewIds.state_layout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_page_title;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root must be a CoordinatorLayout
      // or this cast throws ClassCastException.
      return new PrintsPreviewDetailedBinding((CoordinatorLayout) rootView, actionableControls,
          actionsCompose, btClose, btNext, btPrev, llFakeToolbar, pbLoading, rvPages, stateLayout,
          tvPageTitle);
    }
    // For example, if state_layout is absent but every earlier view exists, id is state_layout
    // here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
