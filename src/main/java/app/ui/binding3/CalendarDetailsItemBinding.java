/*
 * Wraps the calendar detail item layout, a ScrollView root, in an object with typed references to
 * six child views. These are two binder views (top and middle), two detail page views (top and
 * bottom) and the two cards split the same way. inflate builds the view tree and passes it to
 * bind, which looks up each id in field order and throws, naming the first one absent. The
 * constructor only stores what bind found.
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
import com.evrolor.print.customs.CalendarDetailPageView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarDetailsItemBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final CalendarBindView cbvBinderMiddle;

  @NonNull
  public final CalendarBindView cbvBinderTop;

  @NonNull
  public final CalendarDetailPageView cpvCalendarBottom;

  @NonNull
  public final CalendarDetailPageView cpvCalendarTop;

  @NonNull
  public final CardView cvCalendarBottom;

  @NonNull
  public final CardView cvCalendarTop;

  /**
   * No checks happen here; callers that skip bind must supply non-null views themselves.
   */
  public CalendarDetailsItemBinding(@NonNull ScrollView root,
      @NonNull CalendarBindView cbvBinderMiddle, @NonNull CalendarBindView cbvBinderTop,
      @NonNull CalendarDetailPageView cpvCalendarBottom,
      @NonNull CalendarDetailPageView cpvCalendarTop, @NonNull CardView cvCalendarBottom,
      @NonNull CardView cvCalendarTop) {
    this.root = root;
    this.cbvBinderMiddle = cbvBinderMiddle;
    this.cbvBinderTop = cbvBinderTop;
    this.cpvCalendarBottom = cpvCalendarBottom;
    this.cpvCalendarTop = cpvCalendarTop;
    this.cvCalendarBottom = cvCalendarBottom;
    this.cvCalendarTop = cvCalendarTop;
  }

  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * With attachToParent true the parent cannot be null, since addView is called on it after the
   * layout is inflated.
   */
  @NonNull
  public static CalendarDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_calendar_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDetailsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the reported id is the earliest missing
      // one in that order; for example, a layout lacking both cv_calendar_top and cbv_binder_top
      // reports cbv_binder_top.
      id = ViewIds.cbv_binder_middle;
      CalendarBindView cbvBinderMiddle = ViewBindings.findChildViewById(rootView, id);
      if (cbvBinderMiddle == null) {
        break missingId;
      }

      id = ViewIds.cbv_binder_top;
      CalendarBindView cbvBinderTop = ViewBindings.findChildViewById(rootView, id);
      if (cbvBinderTop == null) {
        break missingId;
      }

      id = ViewIds.cpv_calendar_bottom;
      CalendarDetailPageView cpvCalendarBottom = ViewBindings.findChildViewById(rootView, id);
      if (cpvCalendarBottom == null) {
        break missingId;
      }

      id = ViewIds.cpv_calendar_top;
      CalendarDetailPageView cpvCalendarTop = ViewBindings.findChildViewById(rootView, id);
      if (cpvCalendarTop == null) {
        break missingId;
      }

      id = ViewIds.cv_calendar_bottom;
      CardView cvCalendarBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvCalendarBottom == null) {
        break missingId;
      }

      id = ViewIds.cv_calendar_top;
      CardView cvCalendarTop = ViewBindings.findChildViewById(rootView, id);
      if (cvCalendarTop == null) {
        break missingId;
      }

      // rootView is cast to ScrollView for root; a different top-level type fails here with
      // ClassCastException after all six views were found.
      return new CalendarDetailsItemBinding((ScrollView) rootView, cbvBinderMiddle, cbvBinderTop,
          cpvCalendarBottom, cpvCalendarTop, cvCalendarBottom, cvCalendarTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
