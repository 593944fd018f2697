/*
 * Starts a new trip. The activity hosts TripStartFragment and receives its category taps as the
 * TripItemListener. Travel and getaway categories go to destination selection, and the rest go
 * straight to trip creation through TripStartNavigator. Activity results feed back into the same
 * navigator: a created trip id, or the pictures and optional album chosen in the photo picker.
 * Those pictures and that album arrive as keys into DataRegistry rather than inside the intent.
 * Each entry is read once and then removed from the registry.
 */
package com.evrolor.talretor.ui.tripstart

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.LoadingLayoutBinding
import app.journal.AppNavigator
import app.journal.EntryHelper
import app.journal.PhotoUploader
import app.journal.RatingNotificationHelper
import app.journal.TripHelper
import app.profile2.UserProfileRepository
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.ui.DataRegistry
import app.ui.FragmentUtils
import app.ui4.BaseTripStartActivity
import app.ui4.TripStartNavigator
import app.ui4.TripItemListener
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import javax.inject.Inject

class TripStartActivity : BaseTripStartActivity(), TripItemListener {

    @Inject
    lateinit var journalIntentHelper: AppNavigator

    @Inject
    lateinit var imageUploadHelper: PhotoUploader

    @Inject
    lateinit var entryHelper: EntryHelper

    @Inject
    lateinit var tripHelper: TripHelper

    @Inject
    lateinit var ratingNotificationHelper: RatingNotificationHelper

    @Inject
    lateinit var userProfileRepo: UserProfileRepository

    /**
     * The navigator is built on its first access through presenter, after the injected fields are
     * set. After that it is reused for the life of the activity.
     */
    private val presenterLazy = lazy {
        TripStartNavigator(this,
                imageUploadHelper,
                journalIntentHelper,
                ratingNotificationHelper,
                entryHelper,
                tripHelper,
                userProfileRepo)
    }

    /**
     * This is assigned in onCreate. Reading it earlier throws.
     */
    lateinit var binding: LoadingLayoutBinding

    /**
     * The fragment's create button reaches this method, and it opens the picture chooser.
     */
    override fun onRetry() {
        presenter.openPictureChooser()
    }

    val presenter: TripStartNavigator
        get() = presenterLazy.value

    fun refreshList() {
        binding.loadingView.show()
    }

    override fun onTripItemSelected(category: TripItem.Category) {
        // These two categories need a destination chosen first. The result comes back through the
        // navigator, not through onActivityResult here.
        if (category == TripItem.Category.TRAVEL || category == TripItem.Category.GETAWAY) {
            presenter.openDestinationForResult(category)
        } else {
            presenter.startTripCreation(category)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results with no intent, are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == Const.REQUEST_CODE_CREATE_TRIP) {
                showProgressDialog()
                // A missing extra is passed on as trip id 0. The progress dialog is shown and
                // hidden around this call on the same thread.
                presenter.returnTripIdResult(data.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0))
                hideProgressDialog()
            } else if (requestCode == Const.REQUEST_CODE_PHOTO_CHOOSE) {
                // The pictures and album are too large to pass in the intent, so the intent
                // carries only keys into this shared registry.
                val dataReg = DataRegistry
                val pictStoreKey: String? = data.getStringExtra(CommonConst.EXTRA_SELECTED_PICS)
                // the cached entry is removed whenever a key is present, whatever it holds
                val pictures = pictStoreKey.takeUnless { it.isNullOrEmpty() }
                        ?.let { key -> (dataReg.registry[key] as? ArrayList<Picture>).also { dataReg.registry.remove(key) } }
                // If the key is missing or empty, or the entry is not an ArrayList, nothing
                // happens and the album key is left unread. The cast checks the list type only,
                // not its elements.
                if (pictures != null) {
                    val albumKey: String? = data.getStringExtra(CommonConst.EXTRA_ALBUM)
                    // The album is optional, and onSmartAlbumPicked receives null when it is
                    // absent.
                    val album = albumKey.takeUnless { it.isNullOrEmpty() }
                            ?.let { key -> (dataReg.registry[key] as? Album).also { dataReg.registry.remove(key) } }
                    presenter.onSmartAlbumPicked(album, pictures)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil sets the content view and returns the binding, whose toolbar becomes the
        // action bar.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_trip_start)
        setSupportActionBar(binding.toolbar)
        val supportActionBar = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        val fragment = TripStartFragment.newInstance()
        FragmentUtils.addFragment(getSupportFragmentManager(), fragment, ViewIds.container)
    }
}
