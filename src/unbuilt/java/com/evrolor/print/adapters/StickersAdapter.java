/*
 * Shows the drawable ids from a TypedArray as sticker images in a RecyclerView and tracks at most
 * one selected id. setStickersList must be called before the list is laid out, because
 * getItemCount and onBindViewHolder read the array directly. A tap toggles the selection and
 * passes the position and the new id to the listener. The adapter does not refresh any rows
 * itself, so the listener side decides what to redraw.
 */
package com.evrolor.print.adapters;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.print.R;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

    private final OnStickerClickListener listener;
    private TypedArray stickersList;
    /**
     * Zero means no sticker is selected; the bind and click logic treat only values above zero as
     * a choice.
     */
    private int selectedResourceId = 0;

    public StickersAdapter(OnStickerClickListener listener) {

        this.listener = listener;
    }

    public void setStickersList(@NonNull TypedArray stickersList) {

        this.stickersList = stickersList;
    }

    public void setSelectedResourceId(int selectedResourceId) {

        this.selectedResourceId = selectedResourceId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Falls back to sticker_activity_1 when the entry at this position holds no resource.
        int resourceId = this.stickersList.getResourceId(position, R.drawable.sticker_activity_1);
        holder.imageView.setImageResource(resourceId);

        // With a selection, only the matching row is unmasked and marked. With none, every row is
        // unmasked and no row is marked.
        if (this.selectedResourceId > 0) {
            holder.setChecked(resourceId == this.selectedResourceId);
            holder.setSelected(resourceId == this.selectedResourceId);
        } else {
            holder.setChecked(true);
            holder.setSelected(false);
        }

        // Tapping the selected sticker clears the selection to zero, and tapping any other sticker
        // selects it. Example: with id A selected, tapping A gives 0 and tapping B gives B.
        holder.imageView.setOnClickListener(v -> {
            if (this.selectedResourceId > 0 && this.selectedResourceId == resourceId) {
                this.selectedResourceId = 0;
            } else {
                this.selectedResourceId = resourceId;
            }

            this.listener.onStickerClick(position, this.selectedResourceId);
        });
    }

    @Override
    public int getItemCount() {

        return this.stickersList.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView imageView;
        final View mask;
        final View imageSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_item_sticker);
            mask = itemView.findViewById(R.id.v_item_sticker_mask);
            imageSelected = itemView.findViewById(R.id.iv_item_sticker_selected);
        }

        void setChecked(boolean isChecked) {
            mask.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        }

        void setSelected(boolean isSelected) {
            imageSelected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface OnStickerClickListener {
        void onStickerClick(int position, int selectedResourceId);
    }
}
