/*
 * Holds the views of a welcome discount screen, including an apply button, a close button, an
 * image and several views for text and content. Content can go to a TextView inside a ScrollView
 * or to a WebView, and both are bound. This class does not choose between them. Inflation and
 * binding follow the same path as the other holders: inflate without attaching, add by hand if
 * asked, then find nine children by id in bind. The first child that is missing ends binding with
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class WelcomeDiscountBinding {
  /**
   * The root is a ConstraintLayout, and clParent is a separate ConstraintLayout found by id inside
   * the root.
   */
  public final ConstraintLayout rootView;

  public final AppCompatButton btnApply;

  public final MaterialButton btnClose;

  /**
   * clParent comes from a child lookup rather than from the root, so the layout must contain a
   * view with the id cl_parent below its top view.
   */
  public final ConstraintLayout clParent;

  public final ImageView ivCampaign;

  /**
   * svContent and tvContent are held as separate references, so each can be changed without
   * casting or searching.
   */
  public final ScrollView svContent;

  public final TextView tvContent;

  public final TextView tvDetails;

  public final TextView tvTitle;

  /**
   * The WebView sits beside the text views in this holder. Loading content or changing its
   * visibility is left to the caller.
   */
  public final WebView wvContent;

  public WelcomeDiscountBinding(ConstraintLayout rootView,
      AppCompatButton btnApply, MaterialButton btnClose,
      ConstraintLayout clParent, ImageView ivCampaign,
      ScrollView svContent, TextView tvContent, TextView tvDetails,
      TextView tvTitle, WebView wvContent) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClose = btnClose;
    this.clParent = clParent;
    this.ivCampaign = ivCampaign;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout parameters and is not attached.
   */
  public static WelcomeDiscountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WelcomeDiscountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does so afterwards when asked. A true flag
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in the order written, and the first miss stops the block. If both the image
   * and the WebView are missing, the message names iv_campaign.
   */
  public static WelcomeDiscountBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_apply;
      AppCompatButton btnApply = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_parent;
      ConstraintLayout clParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.iv_campaign;
      ImageView ivCampaign = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCampaign == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // tv_title is an id shared by name with other layouts. The lookup is scoped to this root, so
      // only this screen's view matches.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The root cast comes last, so any missing child is reported first. A root of the wrong type
      // then fails with ClassCastException.
      return new WelcomeDiscountBinding((ConstraintLayout) rootView, btnApply, btnClose, clParent,
          ivCampaign, svContent, tvContent, tvDetails, tvTitle, wvContent);
    }
    // id still holds the value from the failed lookup. getResourceName makes that value readable
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
