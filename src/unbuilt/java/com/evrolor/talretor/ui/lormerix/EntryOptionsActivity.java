/*
 * Single-choice screen that lists either visibility options or category colours, depending on the
 * "type_option" extra. It preselects the incoming value and returns the pick. onCreate stores the
 * mode in optionType and builds only the matching adapter. Each selection callback marks the pick,
 * then finishWithResult writes it into the launching intent and finishes with RESULT_OK.
 * optionType and the adapter that exists must stay in step, because finishWithResult reads
 * whichever adapter optionType names.
 */
package com.evrolor.talretor.ui.lormerix;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.lormerix.EntryOptionsActivityBase;

import app.resources6.LayoutIds;

import app.ui2.ColorPickerAdapter;

import app.ui2.OptionAdapter;

import app.databinding.EntriesListBinding;

import binding.BindingUtil;

public class EntryOptionsActivity extends EntryOptionsActivityBase implements ColorPickerAdapter
        .ColorListener, OptionAdapter.OptionListener
{

    public EntriesListBinding binding;
    public int                optionType;
    public ColorPickerAdapter categoryAdapter;
    public OptionAdapter      visibilityAdapter;

    /**
     * Reuses the launching intent, so every extra it arrived with is returned alongside the
     * updated value.
     */
    public final void finishWithResult()
    {
        Intent intent = getIntent();
        if (optionType == 0)
        {
            intent.putExtra("extra_entry_visibility", visibilityAdapter.getSelectedValue());
        } else
        {
            intent.putExtra("extra_entry_category_id", categoryAdapter.getSelectedColor());
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onOptionSelected(int index)
    {
        // The pick is marked and the list redrawn before the screen finishes.
        visibilityAdapter.setSelected(index);
        visibilityAdapter.notifyDataSetChanged();
        finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = (EntriesListBinding) BindingUtil.setContentView(this, LayoutIds.activity_entry_options);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().o(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.O2(1);

        binding.entriesList.setLayoutManager(linearLayoutManager);
        // A missing extra defaults to 0, which selects the visibility list.
        this.optionType = getIntent().getIntExtra("type_option", 0);
        binding.setPosition(optionType);

        if (optionType == 0)
        {
            int selected = getIntent().getIntExtra("extra_entry_visibility", 0);
            this.visibilityAdapter = new OptionAdapter(this);
            visibilityAdapter.setSelected(selected);
            binding.entriesList.setAdapter(visibilityAdapter);
        } else
            {
            int selected = getIntent().getIntExtra("extra_entry_category_id", 0);
            this.categoryAdapter = new ColorPickerAdapter(this, this);
            categoryAdapter.setSelectedColor(selected);
            binding.entriesList.setAdapter(categoryAdapter);
        }
    }

    @Override
    public void onColorSelected(int index)
    {
        tracker.trackEvent("button", "trip_entry_change_category");
        // The adapter reports a list position, and the stored category id is the colour at that
        // position; for example, index 2 gives the third entry of getColors().
        int color = categoryAdapter.getColors().get(index);
        categoryAdapter.setSelectedColor(color);
        categoryAdapter.notifyDataSetChanged();
        finishWithResult();
    }
}
