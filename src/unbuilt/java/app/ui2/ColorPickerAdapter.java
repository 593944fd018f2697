/*
 * Shows the values from CategoryResources.categoryIds as radio rows and reports taps to a
 * ColorListener. Each row is checked when its value equals selectedColor. A tap reports the row
 * index, not the value, so callers map it back through getColors. setSelectedColor does not notify
 * RecyclerView, so rows only change check state when they are bound again.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.databinding.CategoryItemBinding;
import app.journal.CategoryResources;

public class ColorPickerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ColorListener listener;
    /**
     * Copied into a new list at construction, so changes to it do not alter
     * CategoryResources.categoryIds.
     */
    public final ArrayList<Integer> colors;
    /**
     * Compared against list values, not indices. Before setSelectedColor is called it is 0, so
     * only a row whose value is 0 starts checked.
     */
    public int selectedColor;

    public ColorPickerAdapter(Context context, ColorListener listener) {
        this.context = context;
        this.colors = new ArrayList<>(Arrays.asList(CategoryResources.categoryIds));
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public ArrayList<Integer> getColors() {
        return colors;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void bindColor(ColorViewHolder holder, int index) {
        holder.bind(colors.get(index));
        // The index is captured at bind time and is the position reported to the listener.
        holder.binding.getRoot().setOnClickListener(v -> onColorClick(index, v));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindColor((ColorViewHolder) viewHolder, i);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        CategoryItemBinding binding = CategoryItemBinding.inflate(layoutInflater, viewGroup, false);
        return new ColorViewHolder(binding);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    private void onColorClick(int index, View view) {
        listener.onColorSelected(index);
    }

    public interface ColorListener {
        void onColorSelected(int index);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public CategoryItemBinding binding;

        public ColorViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int color) {
            binding.setSelectedIndex(color);
            binding.categoryRadio.setChecked(color == selectedColor);
            binding.executePendingBindings();
        }
    }
}
