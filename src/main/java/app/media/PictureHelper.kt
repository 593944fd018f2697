/*
 * Helpers for lists of pictures: finding the first geotagged picture, grouping pictures, comparing
 * locations and numbers within tolerances, spotting screenshots, and importing a picture for
 * upload. groupPictures turns the callback-based ImageGroupingTask into a suspend function. It
 * does this by resuming a cancellable continuation with the grouped result.
 */
package app.media

import android.content.Context
import android.location.Location
import android.net.Uri
import app.image.glide.ImageProcessException
import app.image.glide.ImageUtil
import app.imageshare.ImageGroupingTask
import com.evrolor.common.TypedResult
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.UploadingPicture
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs

object PictureHelper
{

	fun getFirstLocation(pictureItems: List<Picture>): Location?
	{
		var firstLocation: Location? = null
		// Uses only the first picture whose metadata has a location, and returns null when no
		// picture has one.
		val picture = pictureItems.firstOrNull { it.metadata.hasLocation }

		if (picture != null)
		{
			firstLocation = Location("").apply {
				latitude = picture.metadata.lat
				longitude = picture.metadata.lng
			}
		}

		return firstLocation
	}

	suspend fun groupPictures(pictures: List<Picture>) = suspendCancellableCoroutine<ArrayList<ImageGroup>> {
		// Passes a new ArrayList built from the input with no start or progress callbacks.
		// GroupsCallback then resumes the coroutine with the groups.
		cont -> startGrouping(ArrayList(pictures), null, null, GroupsCallback(cont))
	}

	class GroupsCallback(val continuation: CancellableContinuation<ArrayList<ImageGroup>>): Function1<ArrayList<ImageGroup>, Unit> {
		override operator fun invoke(groups: ArrayList<ImageGroup>) {
			continuation.resume(groups)
		}
	}

	fun startGrouping(selectedPics: ArrayList<Picture>, onStart: (() -> Unit)?, onProgress: ((Int) -> Unit)?, onResult: ((ArrayList<ImageGroup>) -> Unit)?) {
		ImageGroupingTask(onStart, onProgress, onResult).execute(
			selectedPics
		)
	}

	fun isWithinDistance(location1: Location?, location2: Location?, itemRadius: Float): Boolean {
		// A missing location on either side counts as within distance. Otherwise the distanceTo
		// result in metres is compared with the radius: two points 150 m apart with a radius of
		// 200 give true.
		var isWithinDistance = location1 == null || location2 == null
		if (!isWithinDistance && location1!!.distanceTo(location2!!) <= itemRadius)
		{
			isWithinDistance = true
		}

		return isWithinDistance
	}

	fun isScreenshot(image: SystemImage): Boolean {
		// The match ignores case, so a bucket named Screenshots counts.
		return image.bucketName
				.lowercase()
				.contains("screenshot")
	}
	
	// The limit is inclusive: 1000 and 1500 with a range of 500 give true.
	fun isWithinRange(bold: Long, bnew: Long, range: Long): Boolean {
		return abs(bold - bnew) <= range
	}

	fun uploadPicture(context: Context, picture: UploadingPicture): TypedResult<*, *> {
		// The mobile value takes priority over wifi. It is multiplied by 1,000,000 and sent with
		// the metadata size, while the wifi path sends no size. With neither value set, a
		// permanent error is logged and returned as a failure rather than thrown.
		return if (picture.mobile != null)
		{
			ImageUtil.instanceFor(context).importImage(Uri.parse(picture.uploadAddress), picture.guid, picture.mobile!! * 1000000, ImageUtil.ImageSize(picture.metadata.width, picture.metadata.height))
		}
		else if (picture.wifi != null)
		{
			ImageUtil.instanceFor(context).importImage(Uri.parse(picture.uploadAddress), picture.guid, picture.wifi!! * 1000000, null)
		}
		else
		{
			val p = ImageProcessException.PermanentError(picture.guid, NullPointerException("Both resolutions are null."))
			p.logPermanentError(context)
			TypedResult.Failure(p)
		}
	}
}
