/*
 * View binding for the activity_settings layout. inflate creates the view tree and bind finds the
 * container and toolbar by id, then wraps them with the root ConstraintLayout. If either view is
 * absent it throws a NullPointerException that names the missing id.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;

public final class ActivitySettingsBinding {

  public final ConstraintLayout root;

  public final FrameLayout container;

  public final Toolbar toolbar;


  public ActivitySettingsBinding(ConstraintLayout root, 
      FrameLayout container, Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.toolbar = toolbar;

  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and addView
    // then attaches the view once. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingsBinding bind(View rootView) {
      int id;
// Each id is stored before its lookup, so after a break it still names the view that was not
// found, and the exception message reports that view.
missingId: {
      id = ViewIds.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

  // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
  return new ActivitySettingsBinding((ConstraintLayout) rootView, container, toolbar);
}
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
