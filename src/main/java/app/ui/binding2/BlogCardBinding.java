/*
 * Binds a blog card layout that is already inflated. It looks up six required child views under a
 * ConstraintLayout root and keeps them in final fields. bind is the only factory here. It fetches
 * each child in a fixed order and either returns a complete binding or throws, naming the first id
 * it could not find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BlogCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView blogImage;

  @NonNull
  public final ImageView storeImage;

  /**
   * List of store images; this class only holds it and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView storeImages;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View separator;

  public BlogCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blogImage,
      @NonNull ImageView storeImage, @NonNull RecyclerView storeImages,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull View separator) {
    this.rootView = rootView;
    this.blogImage = blogImage;
    this.storeImage = storeImage;
    this.storeImages = storeImages;
    this.subtitle = subtitle;
    this.title = title;
    this.separator = separator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BlogCardBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that at a break it holds exactly the id that
      // failed. For example, if iv_blog is found but iv_store is not, the message below names
      // iv_store.
      id = ViewIds.iv_blog;
      ImageView blogImage = ViewBindings.findChildViewById(rootView, id);
      if (blogImage == null) {
        break missingId;
      }

      id = ViewIds.iv_store;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = ViewIds.rv_blog_store_images;
      RecyclerView storeImages = ViewBindings.findChildViewById(rootView, id);
      if (storeImages == null) {
        break missingId;
      }

      id = ViewIds.tv_blog_sub_title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_blog_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.v_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, and throws ClassCastException when
      // the layout root is not a ConstraintLayout.
      return new BlogCardBinding((ConstraintLayout) rootView, blogImage, storeImage, storeImages,
          subtitle, title, separator);
    }
    // Turns the numeric id into its resource name so the message is readable; the method throws
    // instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
