package app.journal.model

import com.google.gson.annotations.SerializedName

/**
 * The backup switch of one trip as the trip backup endpoint takes it (the fields of
 * TripBackupSettingsRequest): justCancel keeps the backup on, startBackup deletes it from the
 * server.
 */
data class TripBackupState(
    val tripId: Int,
    @SerializedName("backupActive") val justCancel: Boolean,
    @SerializedName("backupDelete") val startBackup: Boolean
)
