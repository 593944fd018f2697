package com.evrolor.talretor.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.image.glide.ImageUtil
import app.image.glide.ImageUtil.CustomShape
import app.image.glide.ImageUtil.ImageFormat
import app.image.glide.ImageUtil.ImageSource
import app.image.glide.getDrawableFromRequest
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import com.bumptech.glide.RequestBuilder
import com.evrolor.common.TypedResult
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PictureMetadata
import com.evrolor.image.beans.UnknownImage
import transformation.ImageTransformation

/**
 * Represents a picture item created from a Uri.
 * This class implements the UnknownImage interface and provides functionalities
 * such as loading the picture as a bitmap or into a view.
 */
data class UriPicture(
    val uri: Uri
) : UnknownImage {

    override val address: String
        get() = uri.toString()

    override val metadata: PictureMetadata
        get() = PictureMetadata()

    override val pictureType: Int
        get() = Picture.PictureSource.LOCAL.value

    /**
     * Retrieves the image synchronously using the Glide library.
     *
     * @param imageUtil The utility class for image operations.
     * @param imageFormat The format in which the image is loaded.
     * @param customShape An optional shape applied to the image.
     * @param transformations Additional transformations applied to the image.
     * @return The bitmap of the loaded image or null if it fails.
     */
    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageFormat,
        customShape: CustomShape?,
        vararg transformations: ImageTransformation
    ): Bitmap? {
        // Loads synchronously through the same request used for views, so it blocks the caller;
        // returns null when no drawable is produced.
        return getDrawableFromRequest(getImageRequest(imageUtil, imageFormat, null, customShape, *transformations))?.toBitmap()
    }

    /**
     * Loads the image asynchronously into the given ImageView using the Glide library.
     *
     * @param imageUtil The utility class for image operations.
     * @param view The ImageView where the image will be loaded.
     * @param imageFormat The format in which the image is loaded.
     * @param customShape An optional shape applied to the image.
     * @param completed An optional callback handed to the image loader.
     */
    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageFormat,
        customShape: CustomShape?,
        completed: (() -> Unit)?
    ) {
        // No extra transformations are passed here, unlike loadImage.
        imageUtil.loadInto(
            getImageRequest(imageUtil, imageFormat, view, customShape),
            view,
            completed
        )
    }

    /**
     * Retrieves a RequestBuilder for the image based on the specified parameters.
     *
     * @param imageUtil The utility class for image operations.
     * @param imageFormat The format in which the image is loaded.
     * @param view The ImageView where the image will be loaded.
     * @param customShape An optional shape applied to the image.
     * @param transformations Additional transformations applied to the image.
     * @return A RequestBuilder<*> configured to load the image.
     */
    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageFormat,
        view: ImageView?,
        customShape: CustomShape?,
        vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable> {
        // The view is forwarded so the builder can size or bind the request to it; it is null for
        // synchronous loads.
        return imageUtil.buildFromUri(uri, view, imageFormat, customShape, transformations = transformations)
    }

    override fun getImageModel(imageUtil: ImageUtil, imageFormat: ImageFormat): ImageSource {
        return ImageSource.UriSource(uri)
    }

    override suspend fun singleUpload(
        imageUploadHelper: ImageUploader,
        type: PhotoKind
    ): TypedResult<UploadResponse, UploadError> {
        // Always throws; a local Uri picture cannot be uploaded through this path, so callers must
        // check the type first.
        throw UnsupportedOperationException("UriPicture does not support singleUpload")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Uri is written with writeParcelable, which stores its class name, so the reader
        // needs a class loader.
        dest.writeParcelable(uri, flags)
    }

    class UriPictureCreator : Parcelable.Creator<UriPicture> {
        override fun createFromParcel(parcel: Parcel): UriPicture {
            // Throws if the parcel held a null Uri; writeToParcel never writes null because uri is
            // non-null.
            return UriPicture(
                parcel.readParcelable(UriPicture::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<UriPicture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UriPicture> = UriPictureCreator()


    }

}
