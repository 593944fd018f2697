/*
 * Holds item_title_suggestion, whose root is a CardView with one TextView child. bind looks up
 * that child and throws NullPointerException with the resource name of tv_suggestion when it is
 * absent. inflate builds the card and binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TitleSuggestionItemBinding {
  public final CardView rootView;

  public final TextView suggestionText;

  public TitleSuggestionItemBinding(CardView rootView, TextView suggestionText) {
    this.rootView = rootView;
    this.suggestionText = suggestionText;
  }

  public CardView getRootView() {
    return rootView;
  }

  public static TitleSuggestionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_suggestion;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout whose root is another type throws
      // ClassCastException here even when the text view exists.
      return new TitleSuggestionItemBinding((CardView) rootView, suggestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TitleSuggestionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null if attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(LayoutIds.item_title_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
