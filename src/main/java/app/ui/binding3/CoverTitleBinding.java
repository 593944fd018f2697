/*
 * Binds fragment_cover_title, a CoordinatorLayout screen with an app bar and toolbar, a
 * BookPageView inside a CardView, a title text field inside a TextInputLayout, a save button, a
 * scroll view and loading indicators. bind resolves ten children by id, checked in the
 * alphabetical order of their id names. It takes coordinator from the root, so coordinator and
 * rootView are one object. Callers use inflate to build and bind a new tree, or call bind on a
 * tree they already hold.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.print.customs.BookPageView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CoverTitleBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final BookPageView coverView;

  public final Button saveButton;

  /**
   * Found under cl_container but typed as a NestedScrollView. Assigning the lookup result throws
   * ClassCastException if the layout gives that id a different view class.
   */
  public final NestedScrollView scrollView;

  public final ContentLoadingFullProgressView loadingView;

  /**
   * Refers to the same object as rootView; bind gets it by casting the root, not by an id lookup.
   */
  public final CoordinatorLayout coordinator;

  public final CardView cardView;

  public final AppCompatEditText titleInput;

  public final ProgressBar progressBar;

  public final TextInputLayout titleLayout;

  public final MaterialToolbar toolbar;

  public CoverTitleBinding(CoordinatorLayout rootView, AppBarLayout appBar, BookPageView coverView,
      Button saveButton, NestedScrollView scrollView, ContentLoadingFullProgressView loadingView,
      CoordinatorLayout coordinator, CardView cardView, AppCompatEditText titleInput,
      ProgressBar progressBar, TextInputLayout titleLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coverView = coverView;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.loadingView = loadingView;
    this.coordinator = coordinator;
    this.cardView = cardView;
    this.titleInput = titleInput;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static CoverTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.appbarlayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.bpv_book_page_cover;
      BookPageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = ViewIds.btn_save_title;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.cl_container;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.clfp_loading;
      ContentLoadingFullProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This cast sits between two lookups and does not touch id. A ClassCastException here
      // therefore carries no resource name, unlike a missing view.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.cv_cover;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.et_title;
      AppCompatEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = ViewIds.pb_book_loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.til;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CoverTitleBinding((CoordinatorLayout) rootView, appBar, coverView, saveButton,
          scrollView, loadingView, coordinator, cardView, titleInput, progressBar, titleLayout,
          toolbar);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable. For
    // example, a layout without et_title yields the name of ViewIds.et_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CoverTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching is done by the explicit addView
    // below, and parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.fragment_cover_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
