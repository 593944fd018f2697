/*
 * Binds the source card of the picker: a CardView root holding an icon and a name text inside a
 * HorizontalExpansionLayout. bind casts the root first, then resolves the three children by ID,
 * and rootView and cardView end up as the same object. Any missing child stops binding with a
 * NullPointerException that names its resource ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.common.customs.HorizontalExpansionLayout;
import androidx.viewbinding.ViewBindings;

public final class SourceItemBinding {

  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final HorizontalExpansionLayout sourceNameLayout;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  public SourceItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull HorizontalExpansionLayout sourceNameLayout, @NonNull ImageView sourceIcon,
      @NonNull TextView sourceName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.sourceNameLayout = sourceNameLayout;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because attachment is an explicit addView
    // rather than the inflater's attach flag.
    View root = inflater.inflate(LayoutIds.item_element_picker_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceItemBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root that is not a CardView fails with
    // ClassCastException regardless of its children.
    CardView cardView = (CardView) rootView;
    int id;
    // Each id assignment precedes its lookup, so after a break id still holds the missing view's
    // ID; e.g. a missing icon leaves id as ViewIds.iv_icon_source for the message.
    missingId: {
      id = ViewIds.hel_source_name;
      HorizontalExpansionLayout sourceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceNameLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_icon_source;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      return new SourceItemBinding((CardView) rootView, cardView, sourceNameLayout, sourceIcon,
          sourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
