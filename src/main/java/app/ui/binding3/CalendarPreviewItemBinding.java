/*
 * Holds item_calendar_preview's views: two CalendarBindView binders (middle and top), two
 * CalendarPageView pages (bottom and top) and two CardViews for the same positions, all under a
 * ConstraintLayout root. bind looks each up by id and builds the holder only when all six exist.
 * inflate creates the item view and routes it through bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.print.customs.CalendarBindView;
import com.evrolor.print.customs.CalendarPageView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarPreviewItemBinding {
  public final ConstraintLayout rootView;

  public final CalendarBindView binderMiddle;

  public final CalendarBindView binderTop;

  public final CalendarPageView pageBottom;

  public final CalendarPageView pageTop;

  public final CardView cardBottom;

  public final CardView cardTop;

  public CalendarPreviewItemBinding(ConstraintLayout rootView, CalendarBindView binderMiddle,
      CalendarBindView binderTop, CalendarPageView pageBottom, CalendarPageView pageTop,
      CardView cardBottom, CardView cardTop) {
    this.rootView = rootView;
    this.binderMiddle = binderMiddle;
    this.binderTop = binderTop;
    this.pageBottom = pageBottom;
    this.pageTop = pageTop;
    this.cardBottom = cardBottom;
    this.cardTop = cardTop;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static CalendarPreviewItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order is binders, then pages, then cards. The first absent id ends the block and is
      // reported, so a layout lacking both cards names only cv_calendar_bottom.
      id = ViewIds.cbv_binder_middle;
      CalendarBindView binderMiddle = ViewBindings.findChildViewById(rootView, id);
      if (binderMiddle == null) {
        break missingId;
      }

      id = ViewIds.cbv_binder_top;
      CalendarBindView binderTop = ViewBindings.findChildViewById(rootView, id);
      if (binderTop == null) {
        break missingId;
      }

      id = ViewIds.cpv_calendar_bottom;
      CalendarPageView pageBottom = ViewBindings.findChildViewById(rootView, id);
      if (pageBottom == null) {
        break missingId;
      }

      id = ViewIds.cpv_calendar_top;
      CalendarPageView pageTop = ViewBindings.findChildViewById(rootView, id);
      if (pageTop == null) {
        break missingId;
      }

      id = ViewIds.cv_calendar_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = ViewIds.cv_calendar_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      // Several arguments share a type: binderMiddle comes before binderTop, pageBottom before
      // pageTop, and cardBottom before cardTop. Swapping two of the same type would still compile
      // but would wire the wrong views.
      return new CalendarPreviewItemBinding((ConstraintLayout) rootView, binderMiddle, binderTop,
          pageBottom, pageTop, cardBottom, cardTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The inflater gets parent only for layout params. addView below needs parent to be non-null
   * whenever attachToParent is true.
   */
  public static CalendarPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_calendar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
