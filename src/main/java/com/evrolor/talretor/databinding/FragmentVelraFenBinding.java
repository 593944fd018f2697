/*
 * Exposes the views of the fragment_entry_comments layout: a comment input, a list, empty and
 * offline placeholders, and a post button. It also offers static factories that inflate that
 * layout or bind to a view already built from it. Every factory overload ends in DataBindingUtil
 * with the fragment_entry_comments resource, and the overloads without a component argument pass
 * the default one. The fields are final and set once in the protected constructor, which the
 * concrete subclass calls after locating each view.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.customs.OfflineView;
import com.evrolor.talretor.R;

public abstract class FragmentVelraFenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etEntryComment;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final LinearLayout llNoComments;

  @NonNull
  public final OfflineView rlNoInternet;

  @NonNull
  public final RecyclerView rvVelraFen;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final Button tvEntryCommentPost;

  /**
   * The argument order must match what the concrete subclass passes. Each view is cast from its
   * own slot, so swapping two parameters of the same type, such as the two LinearLayouts, would
   * bind the wrong view silently.
   */
  protected FragmentVelraFenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etEntryComment, LinearLayout llInputArea,
      LinearLayout llNoComments, OfflineView rlNoInternet, RecyclerView rvVelraFen,
      Toolbar toolbar, TextView tvEmptyList, Button tvEntryCommentPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEntryComment = etEntryComment;
    this.llInputArea = llInputArea;
    this.llNoComments = llNoComments;
    this.rlNoInternet = rlNoInternet;
    this.rvVelraFen = rvVelraFen;
    this.toolbar = toolbar;
    this.tvEmptyList = tvEmptyList;
    this.tvEntryCommentPost = tvEntryCommentPost;
  }

  @NonNull
  public static FragmentVelraFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this gives the same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVelraFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // contributes layout parameters.
    return DataBindingUtil.<FragmentVelraFenBinding>inflate(inflater, R.layout.fragment_entry_comments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVelraFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVelraFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return DataBindingUtil.<FragmentVelraFenBinding>inflate(inflater, R.layout.fragment_entry_comments, null, false, component);
  }

  public static FragmentVelraFenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVelraFenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view. The cast assumes it was inflated from fragment_entry_comments.
    return (FragmentVelraFenBinding)bind(component, view, R.layout.fragment_entry_comments);
  }
}
