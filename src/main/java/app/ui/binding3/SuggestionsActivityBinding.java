/*
 * Wraps the suggestions screen layout, a CoordinatorLayout root, in an object holding a back icon,
 * the suggestions list and a toolbar. The one-argument inflate is the same as passing no parent
 * and no attach. The three-argument form inflates, optionally adds the root to a parent, then
 * calls bind, which looks up each id in order and throws naming the first missing one.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SuggestionsActivityBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final MaterialToolbar toolbar;

  public SuggestionsActivityBinding(@NonNull CoordinatorLayout root, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvSuggestions, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.ivBack = ivBack;
    this.rvSuggestions = rvSuggestions;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the root gets no layout params from a parent.
   */
  @NonNull
  public static SuggestionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, as the root is added to it with addView.
   */
  @NonNull
  public static SuggestionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // The view under this id must be a MaterialToolbar; a view of another class fails the
      // assignment with ClassCastException rather than the missing-view error.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SuggestionsActivityBinding((CoordinatorLayout) rootView, ivBack, rvSuggestions,
          toolbar);
    }
    // Example: with rv_suggestions absent, iv_back passes, the search stops there and the message
    // names rv_suggestions, leaving toolbar unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
