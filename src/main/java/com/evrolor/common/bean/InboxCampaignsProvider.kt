/*
 * Holds campaigns as LiveData of unspecified element type, plus a suspending reload.
 */
package com.evrolor.common.bean

import androidx.lifecycle.LiveData

interface InboxCampaignsProvider {
    val campaigns: LiveData<*>

    suspend fun reload()
}
