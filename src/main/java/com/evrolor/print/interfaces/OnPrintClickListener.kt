package com.evrolor.print.interfaces

interface OnPrintClickListener {

    /**
     * Callback when a user press an article
     */
    fun onArticleClick(key: String, tripId: Int)

    /**
     * This callback is used when a user clicks on a campaign
     */
    fun onCampaignClick(actionKey: String?, key: String)

    /**
     * This callback is used when a user clicks on the push banner
     */
    fun onPushBannerClick()
}
