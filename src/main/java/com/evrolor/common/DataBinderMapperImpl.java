package com.evrolor.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.EmptyListBinding;

import com.evrolor.talretor.R;

/**
 * The common module's mapper, which the app's mapper lists among its dependencies. Of the module's
 * data-bound layouts only view_offline (EmptyListBinding) is built; the notification row and share
 * option bindings read the lost BR table and stay out, so their layouts map to no binding here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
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
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/view_offline_0".equals(tag) ? R.layout.view_offline : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
