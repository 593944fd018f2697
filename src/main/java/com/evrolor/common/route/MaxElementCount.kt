/*
 * Models a selection limit that is either unbounded or a fixed count, and can travel in intents as
 * a Parcelable.
 */
package com.evrolor.common.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MaxElementCount : Parcelable {

    val isSingleElement: Boolean
        get() = this is Limited && elementCount == 1

    /**
     * Limited(3) accepts 0, 1 or 2 current elements and rejects 3, while Infinite accepts any
     * count.
     */
    fun canAccept(currentNumElements: Int): Boolean = when (this) {
        is Limited -> currentNumElements < elementCount
        Infinite -> true
    }

    @Parcelize
    object Infinite : MaxElementCount()

    @Parcelize
    data class Limited(
        val elementCount: Int,
        val showLimit: Boolean = true
    ) : MaxElementCount()

    companion object {

        val SINGLE: Limited
            get() = Limited(1)
    }
}
