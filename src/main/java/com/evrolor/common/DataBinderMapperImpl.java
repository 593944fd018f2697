/*
 * Turns a layout id and its root view into the data-binding class for three layouts, and a layout
 * tag back into its id. For a known id, the view's tag must be exactly "layout/<layout name>_0". A
 * missing tag throws RuntimeException, and any other tag throws IllegalArgumentException. An id
 * that is not one of the three gives null.
 */
package com.evrolor.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.EmptyListBinding;
import app.ui.binding.NotificationItemBinding;
import app.ui.binding.ShareOptionsBinding;

import com.evrolor.talretor.R;

/**
 * The common module's mapper, which the app's mapper lists among its dependencies: its three
 * data-bound layouts, view_offline (EmptyListBinding), item_notification (NotificationItemBinding)
 * and view_share_options (ShareOptionsBinding).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.view_offline with a view tagged "layout/view_offline_0" yields an
    // EmptyListBinding; the same id with a view tagged "layout/item_notification_0" throws.
    if (layoutId == R.layout.view_offline) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/view_offline_0".equals(tag)) {
        return new EmptyListBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for view_offline is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_notification) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/item_notification_0".equals(tag)) {
        return new NotificationItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.view_share_options) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/view_share_options_0".equals(tag)) {
        return new ShareOptionsBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for view_share_options is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The array form returns null for every id, so these layouts bind only from a single root
    // view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The inverse of getDataBinder's tag check: "layout/item_notification_0" gives
    // R.layout.item_notification, while a null or unknown tag gives 0 because the literal's equals
    // is false for it.
    if ("layout/view_offline_0".equals(tag)) {
      return R.layout.view_offline;
    }
    if ("layout/item_notification_0".equals(tag)) {
      return R.layout.item_notification;
    }
    return "layout/view_share_options_0".equals(tag) ? R.layout.view_share_options : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding-variable names are known here, so every id maps to null.
    return null;
  }
}
