/*
 * Holds the server texts and links, Play update info and update success for the force-update
 * screen.
 */
package forceupdate.ui

import com.google.android.play.core.appupdate.AppUpdateInfo
import app.update.UpdateInfo

data class ForceUpdateUiModel(
    val isUpdateSuccessful: Boolean = false,
    val updateInfo: UpdateInfo? = null,
    val appUpdateInfo: AppUpdateInfo? = null,
)
