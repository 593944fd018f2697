/*
 * Starts trip creation from the trip-start screen and routes to follow-up screens. Every creation
 * path goes through createTripAsync: onStart runs at once on the caller's thread, the album data,
 * the cover upload and the createTrip call run on the IO dispatcher, and onComplete gets the new
 * trip id back on the main dispatcher. startTripCreation returns that id as the activity result,
 * while onSmartAlbumPicked opens the entry screen. Work is launched in GlobalScope, so finishing
 * the activity does not cancel it.
 */
package app.ui4

import android.app.Activity
import android.content.Intent
import app.journal.AppNavigator
import app.journal.EntryHelper
import app.journal.PhotoUploader
import app.journal.RatingNotificationHelper
import app.journal.TripHelper
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixViewModel
import app.profile2.UserProfileRepository
import app.share2.PhotoKind
import app.share2.UploadError
import app.ui.DataRegistry
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.route.ImagePickerLauncher
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.FacebookAlbum
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemAlbum
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.ui.destination.DestinationActivity
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import com.evrolor.talretor.ui.tripstart.TripStartActivity
import injection2.DestinationMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TripStartNavigator(
    private val activity: TripStartActivity,
    private val imageUploadHelper: PhotoUploader,
    private val journalIntentHelper: AppNavigator,
    private val ratingNotificationHelper: RatingNotificationHelper,
    private val entryHelper: EntryHelper,
    private val tripHelper: TripHelper,
    private val userProfileRepo: UserProfileRepository,
) {

    /**
     * Without an album, no cover is uploaded; the trip gets a null title, country code and picture
     * guid and an empty location name.
     */
    fun startTripCreation(category: TripItem.Category) {
        createTripAsync(
            category = category,
            onStart = { activity.refreshList() },
            onComplete = { tripId ->
                ratingNotificationHelper.recordLaunchAndPrompt(activity)
                returnTripIdResult(tripId)
            }
        )
    }

    private fun createTripAsync(
        category: TripItem.Category,
        album: Album? = null,
        onStart: (() -> Unit)?,
        onComplete: ((Int) -> Unit)?,
    ) {
        // Runs before the coroutine is launched, so the list refresh happens synchronously.
        onStart?.invoke()

        GlobalScope.launch(Dispatchers.Main) {
            // The inner async is started in GlobalScope and is not a child of the outer coroutine,
            // which only waits on it through await.
            val deffered = GlobalScope.async(Dispatchers.IO) {
                // Stays empty for any album that is neither a SystemAlbum nor a FacebookAlbum; a
                // FacebookAlbum supplies its country name here.
                var locationName = ""
                val countryCode = when (album) {
                    is SystemAlbum -> {
                        locationName = album.locationName.orEmpty()
                        album.countryCode
                    }

                    is FacebookAlbum -> {
                        locationName = album.countryName.orEmpty()
                        album.countryCode
                    }

                    else -> {
                        null
                    }
                }

                // Without an album cover the upload counts as failed
                val cover = album?.cover?.singleUpload(imageUploadHelper, PhotoKind.TRIP_COVER)
                    ?: TypedResult.Failure(
                        UploadError.Unknown(NullPointerException("No picture for trip cover"))
                    )

                // A failed upload does not stop creation: the trip is created with a null picture
                // guid.
                val guid = when (cover) {
                    is TypedResult.Success -> {
                        cover.value.guid
                    }

                    is TypedResult.Failure -> {
                        null
                    }
                }

                tripHelper.createTrip(
                    context = activity,
                    title = album?.name,
                    tripCategory = category,
                    countryName = locationName,
                    countryCode = countryCode,
                    pictureGuid = guid
                )
            }

            // Resumes on the main dispatcher, so onComplete can use the activity; await rethrows
            // any exception from the IO block.
            onComplete?.invoke(deffered.await())
        }
    }

    /**
     * Creates a SMART_ALBUM trip, then replaces this screen with the entry screen, passing the
     * trip id, the trip-create mode and the key that DataRegistry.register returns for the picked
     * pictures.
     */
    fun onSmartAlbumPicked(album: Album?, selectedPicture: ArrayList<Picture>) {
        createTripAsync(
            category = TripItem.Category.SMART_ALBUM,
            album = album,
            onStart = { activity.refreshList() },
            onComplete = { tripId ->
                ratingNotificationHelper.recordLaunchAndPrompt(activity)
                val intent = Intent(activity, LormeRixActivity::class.java)
                intent.putExtra(
                    CommonConst.EXTRA_LOCAL_TRIP_ID, tripId
                )
                intent.putExtra(
                    CommonConst.EXTRA_FILTER_TYPE, EntryScreenMode.FROM_TRIP_CREATE
                )
                intent.putExtra(LormeRixViewModel.EXTRA_FROM_SUGGESTION, false)
                intent.putExtra(CommonConst.EXTRA_SELECTED_PICS, DataRegistry.register(selectedPicture))
                activity.startActivity(intent)
                activity.finish()
            }
        )
    }

    fun openDestinationForResult(category: TripItem.Category) {
        val intent = Intent(activity, DestinationActivity::class.java)
        intent.putExtra("extra_type_destination", DestinationMode.CREATE_TRIP)
        intent.putExtra(Const.EXTRA_TRIP_CATEGORY, category)
        activity.startActivityForResult(intent, Const.REQUEST_CODE_CREATE_TRIP)
    }

    fun openPictureChooser() {
        // Any number of items may be picked; videos are offered only when the user profile has
        // video support enabled.
        ImagePickerLauncher(activity).startPicker(
            activity,
            Const.REQUEST_CODE_PHOTO_CHOOSE,
            MaxElementCount.Infinite,
            melreBexMode = when (userProfileRepo.isVideosSupportEnabled) {
                true -> "IMAGE_AND_VIDEO"
                false -> "IMAGE"
            }
        )
    }

    fun returnTripIdResult(tripId: Int) {
        // Reuses the intent that launched this activity as the result, so its existing extras go
        // back along with the trip id.
        val intent = activity.intent.apply {
            putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, tripId)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
