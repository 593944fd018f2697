/*
 * Binds a drop link info layout: a card, an icon, nine text views, a warning view with an inline
 * icon and a separator. They all sit under a ConstraintLayout root, which also serves as
 * container. bind fetches thirteen children by id in a fixed sequence, stops at the first one
 * absent and throws with that id's resource name. Otherwise it passes every view to the
 * constructor. Callers reach the root through the public rootView field and must pass in a view
 * that was inflated elsewhere.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.ViewIds;
import com.evrolor.common.customs.InlineIconTextView;
import androidx.viewbinding.ViewBindings;

public final class DropLinkInfoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView dropLinkCard;

  /**
   * Same object as rootView; assigned by a cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dropIcon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView dropLink;

  @NonNull
  public final TextView dropSubtitle;

  @NonNull
  public final TextView dropTitle;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info3;

  @NonNull
  public final InlineIconTextView warning;

  @NonNull
  public final View separator;

  /**
   * Parameter order must match the call at the end of bind. Many parameters share the TextView
   * type, so swapping two of them would still compile but would bind the wrong views.
   */
  public DropLinkInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dropLinkCard, @NonNull ConstraintLayout container,
      @NonNull ImageView dropIcon, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView dropLink, @NonNull TextView dropSubtitle,
      @NonNull TextView dropTitle, @NonNull TextView info1, @NonNull TextView info2,
      @NonNull TextView info3, @NonNull InlineIconTextView warning, @NonNull View separator) {
    this.rootView = rootView;
    this.dropLinkCard = dropLinkCard;
    this.container = container;
    this.dropIcon = dropIcon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.dropLink = dropLink;
    this.dropSubtitle = dropSubtitle;
    this.dropTitle = dropTitle;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.warning = warning;
    this.separator = separator;
  }

  public static DropLinkInfoBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    missingId: {
      id = ViewIds.card_drop_link;
      CardView dropLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (dropLinkCard == null) {
        break missingId;
      }

      // When the card is present, this cast runs before the other lookups, so a root of the wrong
      // type throws ClassCastException before any later missing id can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.iv_drop;
      ImageView dropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

      // The numbered text views are looked up in numeric order. If tv_1 and tv_3 are both absent,
      // the message names tv_1, because the first failure ends the search.
      id = ViewIds.tv_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.tv_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds.tv_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ViewIds.tv_drop_link;
      TextView dropLink = ViewBindings.findChildViewById(rootView, id);
      if (dropLink == null) {
        break missingId;
      }

      id = ViewIds.tv_drop_sub_title;
      TextView dropSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dropSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_drop_title;
      TextView dropTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_info_1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = ViewIds.tv_info_2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = ViewIds.tv_info_3;
      TextView info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = ViewIds.tv_warning;
      // The tv_warning view must be an InlineIconTextView. A plain TextView with that id throws
      // ClassCastException here instead of reaching the missing-id message.
      InlineIconTextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = ViewIds.v_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new DropLinkInfoBinding((ConstraintLayout) rootView, dropLinkCard, container, dropIcon,
          text1, text2, text3, dropLink, dropSubtitle, dropTitle, info1, info2, info3, warning,
          separator);
    }
    // id holds the id of the failing lookup, so the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
