/*
 * Wraps the calendar cover item layout, a ScrollView root, in an object with typed references to
 * its three child views: a binder view, a page view and a card. inflate builds the tree and
 * delegates to bind, which finds each view by id in declaration order and throws, naming the id,
 * at the first one it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.evrolor.print.customs.CalendarBindView;
import com.evrolor.print.customs.CalendarPageView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarDetailsCoverItemBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final CalendarBindView cbvBinderCover;

  @NonNull
  public final CalendarPageView cpvCalendarCover;

  @NonNull
  public final CardView cvCalendarCover;

  /**
   * Stores references without checks; only bind guarantees they are non-null.
   */
  public CalendarDetailsCoverItemBinding(@NonNull ScrollView root,
      @NonNull CalendarBindView cbvBinderCover, @NonNull CalendarPageView cpvCalendarCover,
      @NonNull CardView cvCalendarCover) {
    this.root = root;
    this.cbvBinderCover = cbvBinderCover;
    this.cpvCalendarCover = cpvCalendarCover;
    this.cvCalendarCover = cvCalendarCover;
  }

  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * attachToParent true requires a non-null parent, which receives the view through addView after
   * inflation.
   */
  @NonNull
  public static CalendarDetailsCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_calendar_details_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDetailsCoverItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = ViewIds.cbv_binder_cover;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, not the missing-view error.
      CalendarBindView cbvBinderCover = ViewBindings.findChildViewById(rootView, id);
      if (cbvBinderCover == null) {
        break missingId;
      }

      id = ViewIds.cpv_calendar_cover;
      CalendarPageView cpvCalendarCover = ViewBindings.findChildViewById(rootView, id);
      if (cpvCalendarCover == null) {
        break missingId;
      }

      id = ViewIds.cv_calendar_cover;
      CardView cvCalendarCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCalendarCover == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ScrollView; otherwise this throws
      // ClassCastException after all three children were found.
      return new CalendarDetailsCoverItemBinding((ScrollView) rootView, cbvBinderCover,
          cpvCalendarCover, cvCalendarCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
