/*
 * Binds the text element layout, a ConstraintLayout root with an editable text field and a
 * text-limit label, to typed fields. inflate creates the layout unattached, adds it to parent only
 * on request, and passes the root to bind. bind finds et_text, then tv_text_limit, and throws
 * naming the first id not found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TextElementBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final TextView tvTextLimit;

  public TextElementBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etText,
      @NonNull TextView tvTextLimit) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvTextLimit = tvTextLimit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root, which is what bind needs to cast and
    // search.
    View root = inflater.inflate(LayoutIds.fragment_text_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextElementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.et_text;
      AppCompatEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ViewIds.tv_text_limit;
      TextView tvTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLimit == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new TextElementBinding((ConstraintLayout) rootView, etText, tvTextLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
