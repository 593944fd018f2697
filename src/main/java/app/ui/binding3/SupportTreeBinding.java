/*
 * Binds activity_support_tree: a LinearLayout root holding a FrameLayout container and an
 * appcompat Toolbar. Both inflate overloads end in bind. bind throws NullPointerException naming
 * whichever of container or toolbar it fails to find first.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SupportTreeBinding {
  public final LinearLayout rootView;

  /**
   * Found under the id container. Assigning it fails with ClassCastException if the layout
   * declares a different view class for that id.
   */
  public final FrameLayout container;

  public final Toolbar toolbar;

  public SupportTreeBinding(LinearLayout rootView, FrameLayout container, Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static SupportTreeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SupportTreeBinding((LinearLayout) rootView, container, toolbar);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SupportTreeBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  public static SupportTreeBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(LayoutIds.activity_support_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
