/*
 * Binds the vertical full-screen pager page, which holds views for an element shown as an image,
 * sticker, flight, weather or Compose-hosted video. It also holds a loading view, a selection
 * icon, an AI label, a similar-count badge and two cards. inflate builds the page, and bind
 * resolves fifteen child views by ID in a fixed order before constructing the binding. The root
 * cast sits inside the lookup sequence, so errors for the first two cards are reported before a
 * wrong root type is detected.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.image.stickers.EmojiView;
import com.evrolor.image.ui.FlightView;
import com.evrolor.image.ui.WeatherView;
import androidx.viewbinding.ViewBindings;

public final class FullScreenVerticalBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView bestCard;

  @NonNull
  public final CardView elementCard;

  /**
   * This is the same instance as rootView: bind casts the root once for this field and again for
   * the constructor's first argument.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ContentLoadingFullProgressView fullImageLoading;

  @NonNull
  public final EmojiView elementSticker;

  @NonNull
  public final FrameLayout elementFrame;

  @NonNull
  public final FlightView elementFlight;

  @NonNull
  public final ImageView elementImage;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final LinearLayout similarCountLayout;

  @NonNull
  public final TextView aiText;

  @NonNull
  public final TextView elementText;

  @NonNull
  public final TextView similarCountText;

  /**
   * This is a ComposeView, so this slot hosts Jetpack Compose content inside the otherwise
   * View-based page.
   */
  @NonNull
  public final ComposeView videoView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final WeatherView weatherView;

  public FullScreenVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bestCard, @NonNull CardView elementCard,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ContentLoadingFullProgressView fullImageLoading,
      @NonNull EmojiView elementSticker, @NonNull FrameLayout elementFrame,
      @NonNull FlightView elementFlight, @NonNull ImageView elementImage,
      @NonNull AppCompatImageView selectedIcon, @NonNull LinearLayout similarCountLayout,
      @NonNull TextView aiText, @NonNull TextView elementText, @NonNull TextView similarCountText,
      @NonNull ComposeView videoView, @NonNull View backgroundView,
      @NonNull WeatherView weatherView) {
    this.rootView = rootView;
    this.bestCard = bestCard;
    this.elementCard = elementCard;
    this.rootLayout = rootLayout;
    this.fullImageLoading = fullImageLoading;
    this.elementSticker = elementSticker;
    this.elementFrame = elementFrame;
    this.elementFlight = elementFlight;
    this.elementImage = elementImage;
    this.selectedIcon = selectedIcon;
    this.similarCountLayout = similarCountLayout;
    this.aiText = aiText;
    this.elementText = elementText;
    this.similarCountText = similarCountText;
    this.videoView = videoView;
    this.backgroundView = backgroundView;
    this.weatherView = weatherView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is a separate addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_element_picker_full_screen_pager_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves it naming the failing view. For example, if
    // card_element is absent, id still holds ViewIds.card_element, the exception reports that
    // name, and the later lookups and the root cast never run.
    missingId: {
      id = ViewIds.card_best;
      CardView bestCard = ViewBindings.findChildViewById(rootView, id);
      if (bestCard == null) {
        break missingId;
      }

      id = ViewIds.card_element;
      CardView elementCard = ViewBindings.findChildViewById(rootView, id);
      if (elementCard == null) {
        break missingId;
      }

      // The root cast comes after the two card lookups, so a root that is not a ConstraintLayout
      // is only detected, via ClassCastException, once both cards were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.clfp_full_image_loading;
      // ViewBindings.findChildViewById searches the root's child views rather than matching the
      // root itself. Each result is assigned to the declared type without a check, so a view of
      // another class under the same ID fails with ClassCastException.
      ContentLoadingFullProgressView fullImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullImageLoading == null) {
        break missingId;
      }

      id = ViewIds.ev_element;
      EmojiView elementSticker = ViewBindings.findChildViewById(rootView, id);
      if (elementSticker == null) {
        break missingId;
      }

      id = ViewIds.fl_element;
      FrameLayout elementFrame = ViewBindings.findChildViewById(rootView, id);
      if (elementFrame == null) {
        break missingId;
      }

      id = ViewIds.fv_element;
      FlightView elementFlight = ViewBindings.findChildViewById(rootView, id);
      if (elementFlight == null) {
        break missingId;
      }

      id = ViewIds.iv_element;
      ImageView elementImage = ViewBindings.findChildViewById(rootView, id);
      if (elementImage == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_similar_count;
      LinearLayout similarCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarCountLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_ai;
      TextView aiText = ViewBindings.findChildViewById(rootView, id);
      if (aiText == null) {
        break missingId;
      }

      id = ViewIds.tv_element;
      TextView elementText = ViewBindings.findChildViewById(rootView, id);
      if (elementText == null) {
        break missingId;
      }

      id = ViewIds.tv_similar_count;
      TextView similarCountText = ViewBindings.findChildViewById(rootView, id);
      if (similarCountText == null) {
        break missingId;
      }

      id = ViewIds.videoView;
      ComposeView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.wv_element;
      WeatherView weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups succeeded, so every @NonNull field of the
      // binding is set; rootView and rootLayout receive the same object.
      return new FullScreenVerticalBinding((ConstraintLayout) rootView, bestCard, elementCard,
          rootLayout, fullImageLoading, elementSticker, elementFrame, elementFlight, elementImage,
          selectedIcon, similarCountLayout, aiText, elementText, similarCountText, videoView,
          backgroundView, weatherView);
    }
    // Only the first missing ID in lookup order is reported; later views are not checked, so
    // fixing one missing view can surface the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
