/*
 * Binds fragment_calendar_preview, a CoordinatorLayout screen with an app bar and toolbar, a next
 * button, a full-screen loading view, a card, a progress bar and a RecyclerView. bind resolves
 * seven children by id. Unlike them, contentLayout is taken from the root itself, so rootView and
 * contentLayout refer to the same object. inflate creates the tree, optionally adds it to a
 * parent, and then binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.print.ui.article.BookPreviewNextButton;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarPreviewBinding {
  public final CoordinatorLayout rootView;

  public final BookPreviewNextButton nextButton;

  public final AppBarLayout appBar;

  public final ContentLoadingFullProgressView loadingView;

  public final CoordinatorLayout contentLayout;

  public final CardView cardView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public CalendarPreviewBinding(CoordinatorLayout rootView, BookPreviewNextButton nextButton,
      AppBarLayout appBar, ContentLoadingFullProgressView loadingView,
      CoordinatorLayout contentLayout, CardView cardView, ProgressBar progressBar,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.appBar = appBar;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static CalendarPreviewBinding bind(View rootView) {
    int id;
    missingId: {
      // The BookPreviewNextButton is found under the id alb_calendar_preview. The field name and
      // the id name differ, so search by the id when editing the layout.
      id = ViewIds.alb_calendar_preview;
      BookPreviewNextButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.appbarlayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.clfp_loading;
      ContentLoadingFullProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // contentLayout is the root cast, not a lookup, so it can never be missing and it leaves id
      // unchanged. A root that is not a CoordinatorLayout fails here with ClassCastException
      // before the remaining lookups run.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = ViewIds.cv_calendar_style;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.pb_book_loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.rv_calendar_preview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CalendarPreviewBinding((CoordinatorLayout) rootView, nextButton, appBar,
          loadingView, contentLayout, cardView, progressBar, recyclerView, toolbar);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if only the list is absent, the message is the prefix followed by the resource name of
    // rv_calendar_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CalendarPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because it is then passed to addView.
    View root = inflater.inflate(LayoutIds.fragment_calendar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
