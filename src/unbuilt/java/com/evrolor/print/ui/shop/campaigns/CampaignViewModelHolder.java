/*
 * Zero-argument Kotlin lambda that returns the shared CampaignsViewModelImpl instance; its single
 * INSTANCE is handed to LazyKt.lazy so the activity's view model is fetched on first access.
 */
package com.evrolor.print.ui.shop.campaigns;

import impl.CampaignsViewModelImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CampaignViewModelHolder extends Lambda<CampaignsViewModelImpl> implements Function0<CampaignsViewModelImpl> {
    public static final CampaignViewModelHolder INSTANCE = new CampaignViewModelHolder();

    public CampaignViewModelHolder() {
        super(0);
    }

    @Override
    public final CampaignsViewModelImpl invoke() {
        return CampaignsViewModelImpl.INSTANCE;
    }
}
