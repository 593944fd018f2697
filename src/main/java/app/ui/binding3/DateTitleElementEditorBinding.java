/*
 * Holds fragment_date_title_element_editor's views under a ConstraintLayout root. These are a
 * title EditText inside a TextInputLayout, a RecyclerView of suggestions with its heading
 * TextView, and a SwitchMaterial for showing the year. bind resolves the five children in turn and
 * throws on the first absent one. inflate builds the tree, optionally attaches it, and binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DateTitleElementEditorBinding {
  public final ConstraintLayout rootView;

  public final AppCompatEditText titleInput;

  public final RecyclerView suggestionsList;

  public final SwitchMaterial showYearSwitch;

  public final TextInputLayout titleLayout;

  public final TextView suggestionsTitle;

  public DateTitleElementEditorBinding(ConstraintLayout rootView, AppCompatEditText titleInput,
      RecyclerView suggestionsList, SwitchMaterial showYearSwitch, TextInputLayout titleLayout,
      TextView suggestionsTitle) {
    this.rootView = rootView;
    this.titleInput = titleInput;
    this.suggestionsList = suggestionsList;
    this.showYearSwitch = showYearSwitch;
    this.titleLayout = titleLayout;
    this.suggestionsTitle = suggestionsTitle;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Each break leaves id at the view just looked up. For example, a missing rv_suggestions stops
   * the search before sm_show_year, til_title and tv_suggestions_title are checked.
   */
  public static DateTitleElementEditorBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.et_title;
      AppCompatEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = ViewIds.rv_suggestions;
      RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      id = ViewIds.sm_show_year;
      SwitchMaterial showYearSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showYearSwitch == null) {
        break missingId;
      }

      id = ViewIds.til_title;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_suggestions_title;
      TextView suggestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsTitle == null) {
        break missingId;
      }

      return new DateTitleElementEditorBinding((ConstraintLayout) rootView, titleInput,
          suggestionsList, showYearSwitch, titleLayout, suggestionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DateTitleElementEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params. The root is added to parent by addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_date_title_element_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
