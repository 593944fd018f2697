/*
 * Explore search screen: after setting its layout it shows a new ExploreSearchFragment in the
 * container and builds an ExploreSearchPresenter linking this activity, that fragment and the API.
 * The api field must already hold a value when the presenter is built, so it has to be assigned
 * before this point.
 */
package com.evrolor.talretor.ui.exploresearch;

import android.os.Bundle;

import com.evrolor.talretor.R;

import ex.NullChecks;

import nq.ExploreSearchPresenter;
import nq.BaseSearchActivity;

import rn.FragmentHelper;

import dq.TalretorApi;

public final class ExploreSearchActivity extends BaseSearchActivity {

    public TalretorApi api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_search);

        final ExploreSearchFragment exploreSearchFragment = ExploreSearchFragment.Companion.newInstance();
        FragmentHelper.showFragment(getSupportFragmentManager(), exploreSearchFragment, R.id.container);

        // The presenter is not stored in any field of this activity.
        new ExploreSearchPresenter(this, exploreSearchFragment, getApi());

    }

    // Fails with an uninitialized-property error if the API was never set.
    public final TalretorApi getApi() {
        TalretorApi api = this.api;
        if (api != null) {
            return api;
        }
        NullChecks.throwUninitializedProperty("iTalretorAPI");
        return null;
    }

}
