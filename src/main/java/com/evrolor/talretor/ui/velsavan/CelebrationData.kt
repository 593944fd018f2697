/*
 * Parcelable record holding a title, an optional picture URI, trip and entry ids, and a count.
 */
package com.evrolor.talretor.ui.velsavan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CelebrationData(
    val title: String,
    val pictureUri: String?,
    val localTripId: Int,
    val localEntryId: Int,
    val count: Int
) : Parcelable
