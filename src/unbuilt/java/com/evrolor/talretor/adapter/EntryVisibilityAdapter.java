/*
 * Offers two visibility values, 1 and then 0, as rows with a radio indicator checked for the
 * current value. A tap passes the visibility value itself to the listener. The check only moves
 * when the caller calls setCurrentVisibility and refreshes the list.
 */
package com.evrolor.talretor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.talretor.databinding.ItemEntryVisibilityBinding;

import java.util.ArrayList;

public class EntryVisibilityAdapter extends RecyclerView.Adapter<EntryVisibilityAdapter.VisibilityViewHolder> {

    public interface OnVisibilityListener {
        void onVisibilityClick(int visibility);
    }

    private ArrayList<Integer> mVisibilities;
    private OnVisibilityListener mListener;

    /**
     * Defaults to 0, so the second row is checked until a value is set.
     */
    private int mCurrentVisibility;

    public EntryVisibilityAdapter(OnVisibilityListener listener) {
        mListener = listener;
        mVisibilities = new ArrayList<>();

        // Row order: position 0 holds 1 and position 1 holds 0.
        mVisibilities.add(1);
        mVisibilities.add(0);
    }

    public int getCurrentVisibility() {
        return mCurrentVisibility;
    }

    public void setCurrentVisibility(int currentVisibility) {
        this.mCurrentVisibility = currentVisibility;
    }

    @NonNull
    @Override
    public VisibilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new VisibilityViewHolder(ItemEntryVisibilityBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VisibilityViewHolder holder, final int position) {
        holder.bind(mVisibilities.get(position));
        holder.mBinding.getRoot()
                .setOnClickListener(v -> mListener.onVisibilityClick(mVisibilities.get(position)));
    }

    @Override
    public int getItemCount() {
        return mVisibilities.size();
    }

    protected class VisibilityViewHolder extends RecyclerView.ViewHolder {
        ItemEntryVisibilityBinding mBinding;

        public VisibilityViewHolder(ItemEntryVisibilityBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        void bind(int visibility) {
            mBinding.setVisibility(visibility);
            // The check is recomputed on every bind so a recycled row does not keep the previous
            // row's state.
            mBinding.rbIndicator.setChecked(visibility == mCurrentVisibility);
            mBinding.executePendingBindings();
        }
    }
}
