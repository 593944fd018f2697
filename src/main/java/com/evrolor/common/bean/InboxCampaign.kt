package com.evrolor.common.bean

import app.res.Outcome

/**
 * Representation of in app campaign
 */
interface InboxCampaign {
    /**
     * Identifies the campaign; the display fields below may all be null.
     */
    val id: String
    val title: String?
    val subtitle: String?
    val emoji: String?
    val titleColor: Int?
    val subtitleColor: Int?
    val backgroundColor: Int?
    val backgroundImage: Outcome

    /**
     * Opens the campaign and marks it as read
     */
    fun openAndMarkAsRead()
}
