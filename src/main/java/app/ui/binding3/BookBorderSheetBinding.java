/*
 * Wraps the bottom_sheet_book_border layout, holding its LinearLayout root and two
 * TalretorOptionButton children as final fields so callers can use them without their own lookups.
 * Callers get an instance from inflate, which builds the view tree and passes it to bind, or they
 * call bind on a tree they already have. bind throws a NullPointerException naming the first child
 * id it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrolor.common.ui.TalretorOptionButton;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BookBorderSheetBinding {
  public final LinearLayout rootView;

  public final TalretorOptionButton applyAllPagesButton;

  public final TalretorOptionButton applyOnlyThisPageButton;

  public BookBorderSheetBinding(LinearLayout rootView, TalretorOptionButton applyAllPagesButton,
      TalretorOptionButton applyOnlyThisPageButton) {
    this.rootView = rootView;
    this.applyAllPagesButton = applyAllPagesButton;
    this.applyOnlyThisPageButton = applyOnlyThisPageButton;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * id always holds the id being looked up, so a break out of the labelled block leaves the
   * failing id for the message below. The lookups run in field order, so only the first missing
   * view is reported.
   */
  public static BookBorderSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.tvApplyAllPages;
      TalretorOptionButton applyAllPagesButton = ViewBindings.findChildViewById(rootView, id);
      if (applyAllPagesButton == null) {
        break missingId;
      }

      id = ViewIds.tvApplyOnlyThisPage;
      TalretorOptionButton applyOnlyThisPageButton = ViewBindings.findChildViewById(rootView, id);
      if (applyOnlyThisPageButton == null) {
        break missingId;
      }

      return new BookBorderSheetBinding((LinearLayout) rootView, applyAllPagesButton,
          applyOnlyThisPageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BookBorderSheetBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  public static BookBorderSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_book_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
