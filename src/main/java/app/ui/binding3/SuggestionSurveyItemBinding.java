/*
 * Wraps the survey suggestion item layout, a LinearLayout root, in an object holding its two cards
 * and a separator. bind finds each id in order and returns the binding, or throws naming the first
 * id that is missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SuggestionSurveyItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView cardFeedback;

  @NonNull
  public final CardView cvMain;

  /**
   * Typed as plain View, so any view class under v_separator is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Stores the references unchecked; bind is what ensures none is null.
   */
  public SuggestionSurveyItemBinding(@NonNull LinearLayout root, @NonNull CardView cardFeedback,
      @NonNull CardView cvMain, @NonNull View vSeparator) {
    this.root = root;
    this.cardFeedback = cardFeedback;
    this.cvMain = cvMain;
    this.vSeparator = vSeparator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * A true attachToParent needs a non-null parent, which receives the root via addView.
   */
  @NonNull
  public static SuggestionSurveyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_suggestion_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionSurveyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // The ids are checked in field order, so with both cards absent the error names
      // cardFeedback, and cvMain is never searched.
      id = ViewIds.cardFeedback;
      CardView cardFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedback == null) {
        break missingId;
      }

      id = ViewIds.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = ViewIds.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise it throws
      // ClassCastException after all three lookups passed.
      return new SuggestionSurveyItemBinding((LinearLayout) rootView, cardFeedback, cvMain,
          vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
