/*
 * Gives typed access to the views of a text editing screen: a done button, an edit field, a
 * toolbar and two text views. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the five children by id and either builds the holder or throws, naming the first
 * id it could not find. The root is cast to ConstraintLayout only at the end.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.common.customs.AutoResizeButton;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class TextEditBinding {
  public final ConstraintLayout rootView;

  /**
   * The done button is the library's AutoResizeButton. The layout must use that type under
   * btn_text_edit_done, or the cast in bind fails.
   */
  public final AutoResizeButton btnTextEditDone;

  public final AppCompatEditText etText;

  public final Toolbar toolbar;

  public final TextView tvTextDesc;

  public final TextView tvTextLimit;

  public TextEditBinding(ConstraintLayout rootView,
      AutoResizeButton btnTextEditDone, AppCompatEditText etText,
      Toolbar toolbar, TextView tvTextDesc, TextView tvTextLimit) {
    this.rootView = rootView;
    this.btnTextEditDone = btnTextEditDone;
    this.etText = etText;
    this.toolbar = toolbar;
    this.tvTextDesc = tvTextDesc;
    this.tvTextLimit = tvTextLimit;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, and the root is added afterwards only when asked. A true
   * flag with a null parent fails at addView.
   */
  public static TextEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written. If the edit field and the description text are both missing,
   * only et_text is reported.
   */
  public static TextEditBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_text_edit_done;
      AutoResizeButton btnTextEditDone = (AutoResizeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTextEditDone == null) {
        break missingId;
      }

      id = R.id.et_text;
      AppCompatEditText etText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      // The toolbar is found under toolbar_text, so the field name and the id differ.
      id = R.id.toolbar_text;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_text_desc;
      TextView tvTextDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextDesc == null) {
        break missingId;
      }

      id = R.id.tv_text_limit;
      TextView tvTextLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextLimit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails only here, after every child has been found.
      return new TextEditBinding((ConstraintLayout) rootView, btnTextEditDone, etText, toolbar,
          tvTextDesc, tvTextLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
