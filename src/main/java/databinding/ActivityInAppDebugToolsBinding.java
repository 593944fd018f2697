/*
 * Holds typed references to the debug tools drawer layout. inflate builds the view tree and hands
 * it to bind, which looks each required child up by id. bind returns the binding only when every
 * child is found and otherwise throws naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import rennorex.R;

/**
 * Holds the drawer of activity_in_app_debug_tools: the container of the shown tab and the
 * navigation view listing the tabs.
 */
public final class ActivityInAppDebugToolsBinding {
  /**
   * The same object as drawerLayout, since the layout's root is the drawer.
   */
  public final DrawerLayout rootView;

  public final DrawerLayout drawerLayout;

  public final FrameLayout fragmentContainer;

  public final NavigationView navigationView;

  public ActivityInAppDebugToolsBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
      FrameLayout fragmentContainer, NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.navigationView = navigationView;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with no parent and not attached, so the caller must add the root to a window or
   * parent itself.
   */
  public static ActivityInAppDebugToolsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_in_app_debug_tools, null, false));
  }

  /**
   * Throws NullPointerException naming the first missing view; the root is the drawer itself.
   */
  public static ActivityInAppDebugToolsBinding bind(View rootView) {
    // Holds the id being looked up, so the throw after the labelled block can name it.
    int id;
    // Leaving the block by break means a view was missing; the return inside is the only way out
    // when all are found.
    missingId: {
      // A root that is not a DrawerLayout throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityInAppDebugToolsBinding((DrawerLayout) rootView, drawerLayout,
          fragmentContainer, navigationView);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
