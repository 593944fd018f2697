/*
 * Gives typed access to the views of the article title editing screen, so callers reach them
 * without their own id lookups. Both inflate overloads inflate the layout and then pass its root
 * to bind, which looks up five child views by id and either builds the holder or throws. A caller
 * that already has an inflated root can call bind directly. bind casts the root to
 * ConstraintLayout, so the layout's top view must be of that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.common.customs.ClearableEditText;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class ArticleTitleBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnArticleTitleEditDone;

  public final ClearableEditText etArticleCoverTitle;

  public final Toolbar toolbar;

  public final TextView tvArticleCoverTitleChange;

  public final TextView tvArticleTitleLimit;

  public ArticleTitleBinding(ConstraintLayout rootView,
      AppCompatButton btnArticleTitleEditDone,
      ClearableEditText etArticleCoverTitle, Toolbar toolbar,
      TextView tvArticleCoverTitleChange, TextView tvArticleTitleLimit) {
    this.rootView = rootView;
    this.btnArticleTitleEditDone = btnArticleTitleEditDone;
    this.etArticleCoverTitle = etArticleCoverTitle;
    this.toolbar = toolbar;
    this.tvArticleCoverTitleChange = tvArticleCoverTitleChange;
    this.tvArticleTitleLimit = tvArticleTitleLimit;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout parameters from a container, and nothing
   * is attached.
   */
  public static ArticleTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ArticleTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards. The
    // parent still supplies layout parameters for the root. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_article_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order written and the search stops at the first miss. If both the
   * button and the limit text are absent, the message names only the button's id.
   */
  public static ArticleTitleBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_article_title_edit_done;
      AppCompatButton btnArticleTitleEditDone = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnArticleTitleEditDone == null) {
        break missingId;
      }

      id = R.id.et_article_cover_title;
      ClearableEditText etArticleCoverTitle = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (etArticleCoverTitle == null) {
        break missingId;
      }

      // The toolbar is found under the id toolbar_title, so the field name and the resource id
      // differ.
      id = R.id.toolbar_title;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_article_cover_title_change;
      TextView tvArticleCoverTitleChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCoverTitleChange == null) {
        break missingId;
      }

      id = R.id.tv_article_title_limit;
      TextView tvArticleTitleLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitleLimit == null) {
        break missingId;
      }

      return new ArticleTitleBinding((ConstraintLayout) rootView, btnArticleTitleEditDone,
          etArticleCoverTitle, toolbar, tvArticleCoverTitleChange, tvArticleTitleLimit);
    }
    // The code reaches this point only through a break, so id still holds the lookup that failed.
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
