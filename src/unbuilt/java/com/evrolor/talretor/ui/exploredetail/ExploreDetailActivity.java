/*
 * Screen for one explore category: it reads the category key and title from the launching intent
 * and hands them to a new ExploreCategoryFragment shown in the layout's container.
 */
package com.evrolor.talretor.ui.exploredetail;

import android.os.Bundle;

import com.evrolor.talretor.R;

import mq.BaseActivity;
import mq.ExploreCategoryFragment;

import rn.FragmentHelper;

public class ExploreDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_detail);

        // A missing extra arrives as null rather than failing here.
        final ExploreCategoryFragment fragment = ExploreCategoryFragment.newInstance(
                getIntent().getStringExtra("extra_explore_category_key"),
                getIntent().getStringExtra("extra_explore_category_title"));
        FragmentHelper.showFragment(getSupportFragmentManager(), fragment, R.id.container);

    }
}
