/*
 * Screen that lists campaigns in a vertical RecyclerView and opens one when the adapter reports a
 * choice. The view model comes lazily from a shared instance. The campaign list is read from its
 * campaigns value once, on first access in onCreate, so later changes to that value do not reach
 * the adapter. imageUtil must be set before onCreate builds the adapter, or getImageUtil throws.
 */
package com.evrolor.print.ui.shop.campaigns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CampaignAdapter;

import base.BaseActivity;

import campaign.Campaign;
import campaign.CampaignsViewModel;

import com.evrolor.image.utils.ImageLoader;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import resources.Layouts;
import resources.Strings;
import resources.ViewIds;

import services.AppService;

public final class CampaignsActivity extends BaseActivity implements CampaignAdapter.CampaignListener {

    public static final Companion Companion = new Companion();

    public AppService appService;

    public ImageLoader imageUtil;

    /**
     * Resolved on the first getViewModel call through CampaignViewModelHolder.
     */
    public final Lazy viewModel = LazyKt.lazy(CampaignViewModelHolder.INSTANCE);

    // Campaigns are read once from the view model; an empty list is used if none are loaded
    public final Lazy campaignList = LazyKt.lazy(new Function0<List<Campaign>>() {
        @Override
        public List<Campaign> invoke() {
            List<Campaign> campaigns = (List<Campaign>) viewModelOf(CampaignsActivity.this).getCampaigns().getValue();
            if (campaigns == null) {
                campaigns = CollectionsKt.emptyList();
            }
            return campaigns;
        }
    });

    /**
     * Static accessor that the campaignList lambda uses to reach the view model.
     */
    public static final CampaignsViewModel viewModelOf(CampaignsActivity activity) {
        return activity.getViewModel();
    }

    public final List<Campaign> getCampaignList() {
        return (List<Campaign>) campaignList.getValue();
    }

    public final CampaignsViewModel getViewModel() {
        return (CampaignsViewModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_campaigns);
        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // it for the up arrow and title.
        setSupportActionBar((Toolbar)findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(Strings.main_news);
        }
        ((RecyclerView)findViewById(ViewIds.rv_campaigns)).setLayoutManager(new LinearLayoutManager((Context)this));
        RecyclerView recyclerView = (RecyclerView)findViewById(ViewIds.rv_campaigns);
        ImageLoader imageLoader = getImageUtil();
        Context baseContext = getBaseContext();
        CampaignAdapter adapter = new CampaignAdapter(this, imageLoader, baseContext);
        // Stable ids declare that each item's id stays fixed, which relies on the adapter's
        // getItemId.
        adapter.setHasStableIds(true);
        // Submits the list captured by the lazy property; if no campaigns were loaded, the list is
        // empty and so is the screen.
        adapter.submitList(getCampaignList());
        recyclerView.setAdapter(adapter);

        getAnalytics().logScreen("BookSavings");
    }

    @Override
    public void openCampaign(Campaign campaign) {
        campaign.openAndMarkAsRead();
    }

    public final ImageLoader getImageUtil() {
        ImageLoader imageLoader = imageUtil;
        if (imageLoader != null) {
            return imageLoader;
        }
        // Throws Kotlin's uninitialized-property exception naming imageUtil; the throw null after
        // it only ends the method, since this call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("imageUtil");
        throw null;
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Explicit Intent for starting this screen from any context.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, CampaignsActivity.class);
        }
    }
}
