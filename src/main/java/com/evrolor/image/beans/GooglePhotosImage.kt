/*
 * Represents a photo known by an id and a baseUrl, which it loads through ImageUtil and uploads by
 * URL. Each load path derives a size-specific URL from baseUrl via getSizedUrl and the format's
 * size. It then either turns the finished request into a Bitmap synchronously or hands it to
 * loadInto for a view. writeToParcel and CREATOR handle the same four fields in the same order.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.image.glide.ImageUtil
import app.image.glide.getDrawableFromRequest
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import app.ui.Logger
import transformation.ImageTransformation
import com.bumptech.glide.RequestBuilder
import com.evrolor.common.TypedResult
import org.json.JSONObject

/**
 * baseUrl is mutable and feeds equals, hashCode, address and every load, so changing it changes
 * how this object is found in hashed collections.
 */
data class GooglePhotosImage(val id: String, var baseUrl: String, val createdDate: Long, override val metadata: PictureMetadata) :
	UnknownImage, Parcelable {
	override val pictureType: Int = Picture.PictureSource.GOOGLE_PHOTOS.value

	/**
	 * A JSON object string with id and baseUrl keys, leaving out createdDate and metadata.
	 */
	override val address: String
		get() = JSONObject().apply {
			put("id", id)
			put("baseUrl", baseUrl)
		}.toString()

	override fun getImageModel(
		imageUtil: ImageUtil,
		imageFormat: ImageUtil.ImageFormat
	): ImageUtil.ImageSource =
		imageUtil.pathSource(getSizedUrl(imageFormat.size(), baseUrl))

	override fun getImageRequest(
		imageUtil: ImageUtil,
		imageFormat: ImageUtil.ImageFormat,
		view: ImageView?,
		customShape: ImageUtil.CustomShape?,
		vararg transformations: ImageTransformation
	): RequestBuilder<Drawable> =
		imageUtil.buildFromPath(
			path = getSizedUrl(imageFormat.size(), baseUrl),
			imageView = view,
			format = imageFormat,
			transformations = transformations,
			shape = customShape
		)

	override fun loadImage(
		imageUtil: ImageUtil,
		imageFormat: ImageUtil.ImageFormat,
		customShape: ImageUtil.CustomShape?,
		vararg transformations: ImageTransformation
	): Bitmap? {
		Logger.logDebugTagged(this.toString(), "loadImage: $baseUrl")

		// No view is given here, and if the request produces no drawable the result is null.
		return getDrawableFromRequest(getImageRequest(
			imageUtil = imageUtil,
			imageFormat = imageFormat,
			view = null,
			customShape = customShape,
			transformations = transformations
		))?.toBitmap()
	}

	override fun loadImageAsync(
		imageUtil: ImageUtil,
		view: ImageView,
		imageFormat: ImageUtil.ImageFormat,
		customShape: ImageUtil.CustomShape?,
		completed: (() -> Unit)?
	) {
		Logger.logDebugTagged(this.toString(), "loadImageAsync: $baseUrl")

		// The request is built for the view, and loadInto receives the optional completion
		// callback.
		imageUtil.loadInto(getImageRequest(
				imageUtil = imageUtil,
				imageFormat = imageFormat,
				view = view,
				customShape = customShape
			), view, completed)
	}

	override suspend fun singleUpload(
		imageUploadHelper: ImageUploader,
		type: PhotoKind
	): TypedResult<UploadResponse, UploadError> =
		imageUploadHelper.uploadFromUrl(baseUrl, type)

	/**
	 * Order must match createFromParcel: id, baseUrl, createdDate, then metadata as a
	 * Serializable.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(baseUrl)
		dest.writeLong(createdDate)
		dest.writeSerializable(metadata)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Equality ignores createdDate and metadata, so two instances with the same id and baseUrl are
	 * equal.
	 */
	override fun equals(other: Any?): Boolean {
		return other is GooglePhotosImage &&
				id == other.id &&
				baseUrl == other.baseUrl
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + baseUrl.hashCode()
		// pictureType is the same for every instance, so mixing it in keeps hashCode consistent
		// with equals.
		result = 31 * result + pictureType
		return result
	}

	override fun toString(): String {
		return "GooglePhotosImage(id=$id, baseUrl=$baseUrl, createdDate=$createdDate, metadata=$metadata)"
	}

	companion object CREATOR : Parcelable.Creator<GooglePhotosImage> {
		override fun createFromParcel(parcel: Parcel): GooglePhotosImage {
			// Reads in write order, and a null id or baseUrl fails on the !! assertion.
			return GooglePhotosImage(
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readLong(),
					parcel.readSerializable() as PictureMetadata)
		}

		override fun newArray(size: Int): Array<GooglePhotosImage?> {
			return arrayOfNulls(size)
		}
	}
}
