/*
 * Binds a row of the picker list: a ConstraintLayout root with start and end guidelines, a day
 * label, a TextSwitcher and a separator view. inflate creates the row, and bind fetches the five
 * children by ID in order. It constructs the binding only if all five exist; otherwise it throws a
 * NullPointerException naming the first missing ID. The root is cast only when the binding is
 * constructed, after every lookup has passed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemsSectionBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * A TextSwitcher holds two text views and animates between them when its text changes.
   */
  @NonNull
  public final TextSwitcher daySelectAllSwitcher;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final View separator;

  public ItemsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextSwitcher daySelectAllSwitcher, @NonNull AppCompatTextView dayText,
      @NonNull View separator) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.daySelectAllSwitcher = daySelectAllSwitcher;
    this.dayText = dayText;
    this.separator = separator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided separately from inflation, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.item_element_picker_items_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves the failing ID in place. For
    // example, if only tv_day is absent, the guidelines and switcher resolve, then id equals
    // ViewIds.tv_day and the message names that resource.
    missingId: {
      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.ts_day_select_all;
      TextSwitcher daySelectAllSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (daySelectAllSwitcher == null) {
        break missingId;
      }

      id = ViewIds.tv_day;
      AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = ViewIds.v_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, so a wrong root type surfaces as
      // ClassCastException only after all five children were found.
      return new ItemsSectionBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          daySelectAllSwitcher, dayText, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
