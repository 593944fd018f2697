/*
 * Gives typed access to the rearrange-pages screen: a ConstraintLayout root containing a
 * coordinator layout, an app bar, two Compose hosts for the app bar content and an add button, and
 * the page list. inflate builds the layout unattached, adds it to parent on request, and passes
 * the root to bind. bind resolves five children in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. A returned binding therefore has every field set.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RearrangePagesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is appBarLayout, but the id it is looked up by is appbarlayout, all lower case.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The two ComposeView fields have the same type, so only the ids in bind keep them from being
   * swapped.
   */
  @NonNull
  public final ComposeView rearrangeAddButtonComposeView;

  @NonNull
  public final ComposeView rearrangePagesAppbarComposeView;

  @NonNull
  public final RecyclerView rvPages;

  public RearrangePagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull ComposeView rearrangeAddButtonComposeView,
      @NonNull ComposeView rearrangePagesAppbarComposeView, @NonNull RecyclerView rvPages) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.rearrangeAddButtonComposeView = rearrangeAddButtonComposeView;
    this.rearrangePagesAppbarComposeView = rearrangePagesAppbarComposeView;
    this.rvPages = rvPages;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RearrangePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root that bind expects; addView below
    // attaches it when asked.
    View root = inflater.inflate(LayoutIds.fragment_rearrange_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RearrangePagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is appbarlayout, coordinator, the add-button host, the app-bar host, then rv_pages. A
    // later missing view is reported only when all earlier ones exist.
    missingId: {
      id = ViewIds.appbarlayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ViewIds.rearrange_add_button_composeView;
      ComposeView rearrangeAddButtonComposeView = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeAddButtonComposeView == null) {
        break missingId;
      }

      id = ViewIds.rearrange_pages_appbar_composeView;
      ComposeView rearrangePagesAppbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (rearrangePagesAppbarComposeView == null) {
        break missingId;
      }

      id = ViewIds.rv_pages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; coordinator is a child found by id, not the root.
      return new RearrangePagesBinding((ConstraintLayout) rootView, appBarLayout, coordinator,
          rearrangeAddButtonComposeView, rearrangePagesAppbarComposeView, rvPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
