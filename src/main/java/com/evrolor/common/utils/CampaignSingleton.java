/*
 * Holds one campaign string for the process, created lazily on the first getInstance call.
 * setCampaign ignores null or empty values, so only clearCampaign resets the string to empty.
 */
package com.evrolor.common.utils;

import android.text.TextUtils;

public class CampaignSingleton {
    private static CampaignSingleton sInstance;
    private String campaign = "";

    public static CampaignSingleton getInstance() {
        if (sInstance == null) {
            sInstance = new CampaignSingleton();
        }
        return sInstance;
    }

    private CampaignSingleton() {
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        if (!TextUtils.isEmpty(campaign)) {
            this.campaign = campaign;
        }
    }

    public void clearCampaign() {
        this.campaign = "";
    }
}
