/*
 * Per-trip backup state for the UI, marked @Immutable so Compose treats instances as unchanging.
 */
package ui.injection

import androidx.compose.runtime.Immutable

@Immutable
data class TripBackupStatus(
    val tripId: Int,
    val title: String,
    val isBackupActive: Boolean
)
