/*
 * Lists every category id from CategoryHelper.CAT_ALL as a row with a radio indicator, checked for
 * the current category id. Data binding fills each row from its category id. Taps report the row
 * position to the listener, which decides what becomes current.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.talretor.databinding.ItemEntryCategoryBinding;
import com.evrolor.talretor.helpers.CategoryHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class EntryCategoryAdapter extends RecyclerView.Adapter<EntryCategoryAdapter.CategoryViewHolder> {

    public interface OnCategoryListener {
        void onCategoryClick(int catId);
    }

    final Context mContext;
    final ArrayList<Integer> mCategories;

    final OnCategoryListener mListener;

    int mCurrentCatId;

    public EntryCategoryAdapter(Context context, OnCategoryListener listener) {
        this.mContext = context;
        // Copied into an ArrayList so that getCategories hands out a list that can grow or shrink;
        // the list from Arrays.asList alone has a fixed size.
        mCategories = new ArrayList<>(Arrays.asList(CategoryHelper.CAT_ALL));
        mListener = listener;
    }

    public ArrayList<Integer> getCategories() {
        return mCategories;
    }

    /**
     * Only stores the id. Bound rows keep their checked state until they are bound again.
     */
    public void setCurrentCatId(int currentCatId) {
        mCurrentCatId = currentCatId;
    }

    public int getCurrentCatId() {
        return mCurrentCatId;
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CategoryViewHolder(ItemEntryCategoryBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        holder.bind(mCategories.get(position));

        // Reports the position, not the category id; the id is mCategories.get(position).
        holder.mBinding.getRoot().setOnClickListener(v -> mListener.onCategoryClick(position));
    }

    protected class CategoryViewHolder extends RecyclerView.ViewHolder {
        ItemEntryCategoryBinding mBinding;

        public CategoryViewHolder(ItemEntryCategoryBinding binding) {
            super(binding.getRoot());

            this.mBinding = binding;
        }

        void bind(int catId) {
            mBinding.setCategoryId(catId);
            // The check is recomputed on every bind so a recycled row drops a stale check.
            // executePendingBindings applies the category at once instead of on the next frame.
            mBinding.rbIndicator.setChecked(catId == mCurrentCatId);
            mBinding.executePendingBindings();
        }
    }
}
