/*
 * Binds the item_article_font layout, whose entire content is one AppCompatImageView. The root and
 * fontImage are therefore the same view, and bind never looks up a child id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources3.LayoutIds;

public final class ArticleFontItemBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView fontImage;

  public ArticleFontItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView fontImage) {
    this.rootView = rootView;
    this.fontImage = fontImage;
  }

  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and attached only when asked; attaching requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_article_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFontItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below, since casting null succeeds in
    // Java, and would be stored in both non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView fontImage = (AppCompatImageView) rootView;
    // One view fills both fields, so bind cannot fail on a missing id, only on a root that is not
    // an AppCompatImageView.
    return new ArticleFontItemBinding(fontImage, fontImage);
  }
}
