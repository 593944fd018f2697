/*
 * Supplies a suggestion photo loader for the presenter's trip, or null when storage write
 * permission is missing or there is no trip item.
 */
package com.evrolor.talretor.ui.timeline

import android.Manifest
import com.evrolor.common.utils.DateUtils
import com.evrolor.common.utils.PermissionHelper
import com.evrolor.talretor.customs.SuggestionPhotoLoader

internal class SuggestionLoaderFactory(private val presenter: TimelinePresenter) : (() -> SuggestionPhotoLoader?) {
    override fun invoke(): SuggestionPhotoLoader? {
        if (PermissionHelper.isPermissionGranted(presenter.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && presenter.tripItem != null) {
            // A loader is built only when getDaysBetween on the trip end date gives 14 or less,
            // and its updates reach the task view only while that view is active.
            if (DateUtils.getDaysBetween(presenter.tripItem!!.endDate) <= 14) {
                return SuggestionPhotoLoader(presenter.activity, {
                    if (presenter.mTaskView != null && presenter.mTaskView.isActive) presenter.mTaskView.updateEntrySuggestion(it)
                }, 0)
            }
        }
        return null
    }

}
