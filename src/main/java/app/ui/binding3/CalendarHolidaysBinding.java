/*
 * Wraps the holidays bottom-sheet layout in an object holding typed references to its root
 * ConstraintLayout and eight required child views. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands it to bind. bind finds each child by id,
 * stops at the first one that is absent, and otherwise passes all of them to the constructor. The
 * fields are final, so a binding keeps pointing at the same view tree for its whole life.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.EmptyView;

public final class CalendarHolidaysBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ContentLoadingFullProgressView loadingView;

  @NonNull
  public final EmptyView noHolidaysView;

  @NonNull
  public final LinearLayout fakeToolbar;

  @NonNull
  public final RecyclerView holidaysList;

  @NonNull
  public final AppCompatButton selectedCountryButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only stores the references; all lookups and checks happen in bind.
   */
  public CalendarHolidaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialButton closeButton,
      @NonNull ContentLoadingFullProgressView loadingView, @NonNull EmptyView noHolidaysView,
      @NonNull LinearLayout fakeToolbar, @NonNull RecyclerView holidaysList,
      @NonNull AppCompatButton selectedCountryButton, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.closeButton = closeButton;
    this.loadingView = loadingView;
    this.noHolidaysView = noHolidaysView;
    this.fakeToolbar = fakeToolbar;
    this.holidaysList = holidaysList;
    this.selectedCountryButton = selectedCountryButton;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach forced to false so that parent only supplies layout parameters, then
   * calls addView itself when asked. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static CalendarHolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_calendar_holidays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking any required id throws here rather than
    // at first use of a field.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the cast made when building the binding throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static CalendarHolidaysBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found. The order is fixed and only the first gap is reported: if btnClose and tv_title are
    // both missing, the message names btnClose.
    missingId: {
      id = ViewIds.btn_calendar_done;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ViewIds.btnClose;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.clfp_loading;
      ContentLoadingFullProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.ev_no_holidays;
      EmptyView noHolidaysView = ViewBindings.findChildViewById(rootView, id);
      if (noHolidaysView == null) {
        break missingId;
      }

      id = ViewIds.ll_fake_toolbar;
      LinearLayout fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = ViewIds.rv_holidays;
      RecyclerView holidaysList = ViewBindings.findChildViewById(rootView, id);
      if (holidaysList == null) {
        break missingId;
      }

      id = ViewIds.tv_selected_country;
      AppCompatButton selectedCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountryButton == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root is cast only now, after every
      // child has been checked.
      return new CalendarHolidaysBinding((ConstraintLayout) rootView, doneButton, closeButton,
          loadingView, noHolidaysView, fakeToolbar, holidaysList, selectedCountryButton, titleText);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
