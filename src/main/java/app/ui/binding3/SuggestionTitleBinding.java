/*
 * Holds item_suggestion_title's views: a not-found TextView, a title TextView and a plain
 * separator View under a LinearLayout root. bind finds each by id and throws NullPointerException
 * with the resource name of the first one missing. inflate creates the item and binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SuggestionTitleBinding {
  public final LinearLayout rootView;

  public final TextView notFoundText;

  public final TextView titleText;

  /**
   * Typed as a plain View, so any view class under v_separator satisfies the lookup.
   */
  public final View separator;

  public SuggestionTitleBinding(LinearLayout rootView, TextView notFoundText, TextView titleText,
      View separator) {
    this.rootView = rootView;
    this.notFoundText = notFoundText;
    this.titleText = titleText;
    this.separator = separator;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static SuggestionTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_not_found;
      TextView notFoundText = ViewBindings.findChildViewById(rootView, id);
      if (notFoundText == null) {
        break missingId;
      }

      id = ViewIds.tv_title_suggestions;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.v_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new SuggestionTitleBinding((LinearLayout) rootView, notFoundText, titleText, separator);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SuggestionTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_suggestion_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
