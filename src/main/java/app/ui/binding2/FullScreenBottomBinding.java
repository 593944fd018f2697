/*
 * Holds typed references to the views of the full-screen pager's bottom card: a sticker, an icon,
 * a text label, a from/separator/to group inside a LinearLayout, and a background view. inflate
 * creates the card without attaching, optionally adds it to the parent, then calls bind. bind
 * casts the root to CardView and resolves the eight children by ID in a fixed order. A missing
 * child aborts with a NullPointerException carrying the resource name of the first ID that could
 * not be found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.image.stickers.EmojiView;
import androidx.viewbinding.ViewBindings;

public final class FullScreenBottomBinding {

  @NonNull
  public final CardView rootView;

  /**
   * This is the same CardView instance as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final EmojiView sticker;

  @NonNull
  public final ImageView elementIcon;

  @NonNull
  public final LinearLayout flightLayout;

  @NonNull
  public final TextView elementText;

  @NonNull
  public final TextView flightFrom;

  @NonNull
  public final TextView flightSeparator;

  @NonNull
  public final TextView flightTo;

  @NonNull
  public final View backgroundView;

  public FullScreenBottomBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull EmojiView sticker, @NonNull ImageView elementIcon,
      @NonNull LinearLayout flightLayout, @NonNull TextView elementText,
      @NonNull TextView flightFrom, @NonNull TextView flightSeparator, @NonNull TextView flightTo,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.sticker = sticker;
    this.elementIcon = elementIcon;
    this.flightLayout = flightLayout;
    this.elementText = elementText;
    this.flightFrom = flightFrom;
    this.flightSeparator = flightSeparator;
    this.flightTo = flightTo;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView below is called on it
    // directly.
    View root = inflater.inflate(LayoutIds.item_element_picker_full_screen_pager_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenBottomBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when all children exist.
    CardView cardView = (CardView) rootView;
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is
    // overwritten before each lookup, so after a break it names the view that was missing, and
    // only a full pass reaches the return.
    missingId: {
      id = ViewIds.ev_sticker_element;
      EmojiView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = ViewIds.iv_element;
      ImageView elementIcon = ViewBindings.findChildViewById(rootView, id);
      if (elementIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_flight_element;
      LinearLayout flightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_element;
      TextView elementText = ViewBindings.findChildViewById(rootView, id);
      if (elementText == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_from;
      TextView flightFrom = ViewBindings.findChildViewById(rootView, id);
      if (flightFrom == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_separator;
      TextView flightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (flightSeparator == null) {
        break missingId;
      }

      id = ViewIds.tv_flight_to;
      TextView flightTo = ViewBindings.findChildViewById(rootView, id);
      if (flightTo == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      return new FullScreenBottomBinding((CardView) rootView, cardView, sticker, elementIcon,
          flightLayout, elementText, flightFrom, flightSeparator, flightTo, backgroundView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
