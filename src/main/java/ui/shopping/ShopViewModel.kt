package ui.shopping

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Upload progress of the shop screens: pictures uploaded and pictures in total, one pair for the
 * mobile (low-res) uploads and one for the high-res uploads; null until the first report.
 */
class ShopViewModel : ViewModel() {
    private val _uploadProgress = MutableStateFlow<Pair<Int, Int>?>(null)
    val uploadProgress: StateFlow<Pair<Int, Int>?> = _uploadProgress.asStateFlow()

    private val _highResUploadProgress = MutableStateFlow<Pair<Int, Int>?>(null)
    val highResUploadProgress: StateFlow<Pair<Int, Int>?> = _highResUploadProgress.asStateFlow()

    fun getMobileUploadState(): StateFlow<Pair<Int, Int>?> = uploadProgress

    fun getHighQualityUploadState(): StateFlow<Pair<Int, Int>?> = highResUploadProgress

    /**
     * Stores a progress report of the upload service in the flow of its resolution.
     */
    fun onUploadProgress(uploadedPictures: Int, totalPictures: Int, isMobileRes: Boolean) {
        val progress = uploadedPictures to totalPictures
        if (isMobileRes) {
            _uploadProgress.value = progress
        } else {
            _highResUploadProgress.value = progress
        }
    }
}
