/*
 * Base bottom sheet that presents one article option group: a title, an explainer, a required
 * marker, an optional remove button and the group's options in a list. Subclasses supply a
 * tracking key and the item listener that receives choices, including the null sent by the remove
 * button. A non-null key makes onAttach track the sheet's opening together with getParams.
 * bindOptionGroup fills the sheet and needs the binding, which exists only between onCreateView
 * and onDestroyView.
 */
package com.evrolor.print.ui.article.option;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseBottomSheetFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evrolor.image.utils.ImageLoader;
import com.evrolor.print.adapters.OptionsAdapter;
import com.evrolor.print.beans.ArticleOptionGroup;

import fragmentbinding.FragmentOptionsBottomSheetBinding;

import helpers.DisplayUtils;

import tracking.TrackingHelper;

import java.util.Map;

import jvminternal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import viewext.DialogUtils;
import viewext.ViewUtils;

public abstract class OptionsBottomSheetFragment extends BaseBottomSheetFragment {
    public FragmentOptionsBottomSheetBinding binding;
    public TrackingHelper trackingHelper;
    public ImageLoader imageUtil;
    /**
     * Set by bindOptionGroup; getOptionGroup throws until then.
     */
    public ArticleOptionGroup<?> optionGroup;
    public Map<String, Object> extraParams;

    public static final void onRemoveClick(OptionsBottomSheetFragment optionsBottomSheetFragment, View view) {
        optionsBottomSheetFragment.getItemListener().onSelected(null);
    }

    /**
     * Open so subclasses can supply tracking parameters; by default returns extraParams, which may
     * be null.
     */
    public Map<String, Object> getParams() {
        return this.extraParams;
    }

    public final FragmentOptionsBottomSheetBinding getBinding() {
        FragmentOptionsBottomSheetBinding fragmentOptionsBottomSheetBinding = this.binding;
        Intrinsics.checkNotNull(fragmentOptionsBottomSheetBinding);
        return fragmentOptionsBottomSheetBinding;
    }

    public final ImageLoader getImageUtil() {
        ImageLoader imageLoader = this.imageUtil;
        if (imageLoader == null) {
            Intrinsics.v("imageUtil");
            throw null;
        }
        return imageLoader;
    }

    public final ArticleOptionGroup<?> getOptionGroup() {
        ArticleOptionGroup<?> articleOptionGroup = this.optionGroup;
        if (articleOptionGroup == null) {
            Intrinsics.v("optionGroup");
            throw null;
        }
        return articleOptionGroup;
    }

    public final TrackingHelper getTrackingHelper() {
        TrackingHelper trackingHelper = this.trackingHelper;
        if (trackingHelper == null) {
            Intrinsics.v("trackingHelper");
            throw null;
        }
        return trackingHelper;
    }

    public abstract OptionsAdapter.ItemListener getItemListener();

    public abstract String getTrackingKey();

    /**
     * Stores the group before filling the views, so getOptionGroup works from here on. Calling
     * this again rebuilds the layout manager and the adapter for the new group.
     */
    public final void bindOptionGroup(ArticleOptionGroup<?> articleOptionGroup) {
        this.optionGroup = articleOptionGroup;
        this.getBinding().titleView.setText(articleOptionGroup.getTitle());
        this.getBinding().explainerView.setText(articleOptionGroup.getExplainer());
        // The required container is shown when the group is required.
        ViewUtils.setVisible(this.getBinding().requiredContainer, articleOptionGroup.isRequired());
        // With a remove label the button is labelled and reports a null selection when clicked;
        // without one it is hidden.
        if (articleOptionGroup.getRemoveLabel() != null) {
            this.getBinding().removeButton.setText(articleOptionGroup.getRemoveLabel());
            OptionsBottomSheetFragment fragment = this;
            this.getBinding().removeButton.setOnClickListener(view -> OptionsBottomSheetFragment.onRemoveClick(fragment, view));
        } else {
            ViewUtils.setGone(this.getBinding().removeButton);
        }
        this.getBinding().optionsRecycler.setHasFixedSize(false);
        // Enlarged groups scroll horizontally and the rest vertically; the same layout value goes
        // to the adapter so that its items match the orientation.
        OptionsAdapter.Layout layout = articleOptionGroup.isEnlarged() ? OptionsAdapter.Layout.HORIZONTAL : OptionsAdapter.Layout.VERTICAL;
        RecyclerView recyclerView = this.getBinding().optionsRecycler;
        LinearLayoutManager layoutManager;
        switch (layout) {
            case VERTICAL: {
                Context context = this.requireContext();
                // 1 and 0 are the vertical and horizontal LinearLayoutManager orientations, and
                // neither is reversed.
                layoutManager = new LinearLayoutManager(context, 1, false);
                break;
            }
            case HORIZONTAL: {
                Context context = this.requireContext();
                layoutManager = new LinearLayoutManager(context, 0, false){

                    // Sizes items so that a part of the next item stays visible as a scroll hint
                    @Override
                    public boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
                        // The count always ends in .5, so half an item peeks out. Example: a v0()
                        // of 1000 with 200dp at 400 px gives floor(2.5 - 0.5) + 0.5 = 2.5, so
                        // items are 400 wide. With 500, the count is 0.5 and the width is left
                        // alone.
                        double itemCount = Math.floor((double)this.v0() / DisplayUtils.dpToPx(OptionsBottomSheetFragment.this.getHostActivity(), 200) - 0.5) + 0.5;
                        if (itemCount > 1.0) {
                            layoutParams.width = (int)(this.v0() / itemCount);
                        }
                        // Returning true accepts every params object once its width has been
                        // adjusted.
                        return true;
                    }
                };
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView optionsRecycler = this.getBinding().optionsRecycler;
        Context context = this.requireContext();
        ImageLoader imageLoader = this.getImageUtil();
        OptionsAdapter.ItemListener itemListener = this.getItemListener();
        optionsRecycler.setAdapter(new OptionsAdapter(context, imageLoader, articleOptionGroup, layout, itemListener));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, and getTrackingHelper throws if the helper is not set by
        // then; a null key skips tracking.
        String trackingKey = this.getTrackingKey();
        if (trackingKey != null) {
            this.getTrackingHelper().trackOpen(trackingKey, this.getParams());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The base dialog is cast to BottomSheetDialog, so the base class must create one.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)super.onCreateDialog(bundle);
        DialogUtils.setDraggable$default(bottomSheetDialog, false, 1, null);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = FragmentOptionsBottomSheetBinding.inflate(layoutInflater, viewGroup, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared after the base call; getBinding throws once the view is gone.
        super.onDestroyView();
        this.binding = null;
    }
}
