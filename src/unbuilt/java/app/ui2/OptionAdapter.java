/*
 * Lists two options, 1 then 0, as radio rows, and reports the tapped option's value to an
 * OptionListener. A row is checked when its value equals selected. For example, with selected at
 * its default 0, the second row starts checked. setSelected does not notify RecyclerView, so check
 * marks change only when rows are bound again.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.EntryVisibilityBinding;

public class OptionAdapter extends RecyclerView.Adapter {
    public ArrayList<Integer> options;
    public OptionListener listener;
    public int selected;

    public OptionAdapter(OptionListener listener) {
        this.listener = listener;
        this.options = new ArrayList<>();
        this.options.add(1);
        this.options.add(0);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public int getSelectedValue() {
        return selected;
    }

    public void bindOption(OptionViewHolder holder, int index) {
        holder.bind(options.get(index));
        holder.binding.getRoot().setOnClickListener(v -> onOptionClick(index, v));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindOption((OptionViewHolder) viewHolder, i);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        EntryVisibilityBinding binding = EntryVisibilityBinding.inflate(layoutInflater, viewGroup, false);
        return new OptionViewHolder(binding);
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Looks up the value for the tapped index, so the listener receives 1 for the first row and 0
     * for the second.
     */
    private void onOptionClick(int index, View view) {
        listener.onOptionSelected(options.get(index));
    }

    public interface OptionListener {
        void onOptionSelected(int option);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public EntryVisibilityBinding binding;

        public OptionViewHolder(EntryVisibilityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int option) {
            binding.setEntryVisibility(option);
            binding.visibilityRadio.setChecked(option == selected);
            binding.executePendingBindings();
        }
    }
}
