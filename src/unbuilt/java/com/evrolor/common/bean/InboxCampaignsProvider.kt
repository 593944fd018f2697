package com.evrolor.common.bean

import androidx.lifecycle.g0_2

/**
 * Supplies inbox campaigns and lets callers refresh them.
 */
interface InboxCampaignsProvider {
    val campaigns: g0_2<*>

    /**
     * Suspends, so call it from a coroutine.
     */
    suspend fun reload()
}
