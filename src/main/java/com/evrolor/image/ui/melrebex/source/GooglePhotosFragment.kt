package com.evrolor.image.ui.melrebex.source

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.auth.PhotosAuthManager
import injection.InjectableGooglePhotosFragment
import javax.inject.Inject

/**
 * The picker source of the user's Google Photos library: its albums after the user has granted
 * access through Google's sign-in page.
 */
class GooglePhotosFragment : InjectableGooglePhotosFragment() {

    companion object {
        fun newInstance(): GooglePhotosFragment {
            return GooglePhotosFragment()
        }
    }

    @Inject
    lateinit var googleOAuthHelper: PhotosAuthManager

    private val googlePhotosViewModel: GooglePhotosSourceViewModel by viewModels()

    override val sourceViewModel: GooglePhotosSourceViewModel
        get() = googlePhotosViewModel

    // Registered with the fragment, before it is started, as the Activity Result API requires.
    private val authLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            googleOAuthHelper.handleAuthResponse(data) { refreshSource() }
        }
    }

    /** Opens Google's authorization page; the albums load once access is granted. */
    override fun requestAccess() {
        authLauncher.launch(googleOAuthHelper.buildAuthIntent())
    }

    /** Signed out, the source shows its connect button; tapping it asks for access. */
    override fun refreshSource() {
        if (googleOAuthHelper.isAuthorized()) {
            sourceViewModel.loadInitialAlbums()
        } else {
            showPermissionButton()
        }
    }
}
