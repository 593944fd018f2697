/*
 * Binds the views of the activity_article_map layout. inflate() builds the layout and hands its
 * root to bind(), which looks up each required child by id and returns them together as final
 * fields. The root must be a ConstraintLayout and doubles as contentLayout. Any missing child
 * aborts binding with a NullPointerException that names its id.
 */
package articlemap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrolor.common.customs.ExpansionLayout;
import com.evrolor.common.customs.HorizontalExpansionLayout;

import app.layouts.LayoutIds;
import app.resources6.ViewIds;

/**
 * Holds one reference per bound view; every field is final, so a binding never changes after
 * construction.
 */
public final class ArticleMapBinding {
  public final ConstraintLayout rootView;

  public final CardView cardAdd;

  public final CardView cardArea;

  public final CardView cardDone;

  public final CardView cardInfo;

  /**
   * When built by bind(), this is the same object as rootView, cast once for both.
   */
  public final ConstraintLayout contentLayout;

  public final FloatingActionButton fabDismiss;

  public final Guideline guideMiddle;

  public final HorizontalExpansionLayout helTapToRemove;

  public final AppCompatImageView ivEditMarker;

  public final MapView mapView;

  public final TextView tvLongTapToAdd;

  public final TextView tvTapToRemove;

  public final TextView txtButtonTitle;

  public final ExpansionLayout velTapToRemove;

  public ArticleMapBinding(ConstraintLayout rootView, CardView cardAdd,
      CardView cardArea, CardView cardDone, CardView cardInfo,
      ConstraintLayout contentLayout, FloatingActionButton fabDismiss,
      Guideline guideMiddle, HorizontalExpansionLayout helTapToRemove,
      AppCompatImageView ivEditMarker, MapView mapView,
      TextView tvLongTapToAdd, TextView tvTapToRemove,
      TextView txtButtonTitle, ExpansionLayout velTapToRemove) {
    this.rootView = rootView;
    this.cardAdd = cardAdd;
    this.cardArea = cardArea;
    this.cardDone = cardDone;
    this.cardInfo = cardInfo;
    this.contentLayout = contentLayout;
    this.fabDismiss = fabDismiss;
    this.guideMiddle = guideMiddle;
    this.helTapToRemove = helTapToRemove;
    this.ivEditMarker = ivEditMarker;
    this.mapView = mapView;
    this.tvLongTapToAdd = tvLongTapToAdd;
    this.tvTapToRemove = tvTapToRemove;
    this.txtButtonTitle = txtButtonTitle;
    this.velTapToRemove = velTapToRemove;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ArticleMapBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ArticleMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the view gets the parent's layout params but is added only by
    // the explicit addView below. parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(LayoutIds.activity_article_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArticleMapBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: a break jumps to the error path below it, while a full match returns from
    // inside the block.
    missingId: {
      id = ViewIds.cardAdd;
      // Returns null when no child of the root carries the id.
      CardView cardAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardAdd == null) {
        break missingId;
      }

      id = ViewIds.cardArea;
      CardView cardArea = ViewBindings.findChildViewById(rootView, id);
      if (cardArea == null) {
        break missingId;
      }

      id = ViewIds.cardDone;
      CardView cardDone = ViewBindings.findChildViewById(rootView, id);
      if (cardDone == null) {
        break missingId;
      }

      id = ViewIds.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is the content layout, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.fabDismiss;
      FloatingActionButton fabDismiss = ViewBindings.findChildViewById(rootView, id);
      if (fabDismiss == null) {
        break missingId;
      }

      id = ViewIds.guideMiddle;
      Guideline guideMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guideMiddle == null) {
        break missingId;
      }

      id = ViewIds.helTapToRemove;
      HorizontalExpansionLayout helTapToRemove = ViewBindings.findChildViewById(rootView, id);
      if (helTapToRemove == null) {
        break missingId;
      }

      id = ViewIds.ivEditMarker;
      AppCompatImageView ivEditMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMarker == null) {
        break missingId;
      }

      id = ViewIds.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.tvLongTapToAdd;
      TextView tvLongTapToAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTapToAdd == null) {
        break missingId;
      }

      id = ViewIds.tvTapToRemove;
      TextView tvTapToRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToRemove == null) {
        break missingId;
      }

      id = ViewIds.txtButtonTitle;
      TextView txtButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtButtonTitle == null) {
        break missingId;
      }

      id = ViewIds.velTapToRemove;
      ExpansionLayout velTapToRemove = ViewBindings.findChildViewById(rootView, id);
      if (velTapToRemove == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root fills both rootView and
      // contentLayout.
      return new ArticleMapBinding((ConstraintLayout) rootView, cardAdd, cardArea, cardDone,
          cardInfo, contentLayout, fabDismiss, guideMiddle, helTapToRemove, ivEditMarker, mapView,
          tvLongTapToAdd, tvTapToRemove, txtButtonTitle, velTapToRemove);
    }
    // Example: if cardDone is absent, id still equals ViewIds.cardDone at the break, so the
    // message carries that view's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
