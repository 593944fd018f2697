/*
 * Wraps an inflated trip list item and keeps typed references to its cover image, item container
 * and title. bind checks the three children in turn and stops at the first one missing, throwing
 * with that view's resource name. inflate creates the layout detached, optionally adds it to the
 * parent, then runs the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AddEntryTripItemBinding
{
  public final ImageView coverImage;
  public final LinearLayout itemView;
  public final RelativeLayout contentLayout;
  public final RelativeLayout rootView;
  public final TextView titleText;
  
  public AddEntryTripItemBinding(RelativeLayout rootView, ImageView coverImage, LinearLayout itemView, RelativeLayout contentLayout, TextView titleText)
  {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.itemView = itemView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }
  
  public static AddEntryTripItemBinding bind(View view)
  {
    // holds the id of the view being looked up, so a missing one can be reported
    int id = ViewIds.iv_trip_cover;
    ImageView coverImage = (ImageView)ViewBindings.findChildViewById(view, id);
    if (coverImage != null)
    {
      id = ViewIds.ll_item_view;
      LinearLayout itemView = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if (itemView != null)
      {
        // The root is not looked up but cast directly, so a root that is not a RelativeLayout
        // fails here with a ClassCastException.
        RelativeLayout rootView = (RelativeLayout)view;
        id = ViewIds.tv_header_trip_title;
        TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
          // rootView is passed twice, so contentLayout and rootView refer to the same view.
          return new AddEntryTripItemBinding(rootView, coverImage, itemView, rootView, titleText);
        }
      }
    }
    // Reached only after a lookup returned null; id still holds the id of that lookup.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static AddEntryTripItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view; parent must be non-null when attachToParent is true, because addView is then
    // called on it.
    View view = inflater.inflate(LayoutIds.item_add_entry_trip, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  public RelativeLayout getRootView()
  {
    return this.rootView;
  }
}
