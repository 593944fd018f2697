/*
 * Loads a known picture into a crop view: decoding runs on a background pool, then the bitmap and
 * crop rectangle are applied on the UI thread.
 */
package com.evrolor.image.customs

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.utils.ImageUtil
import com.theartofdev.edmodo.cropper.CropImageView

import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

class ImageEditView : CropImageView {
  /**
   * Set in the two-argument constructor, which the one-argument constructor also reaches.
   */
  lateinit var imageUtil: ImageUtil

  constructor(context: Context): this(context, null)

  constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
    imageUtil = ImageUtil.getInstance(context)
  }

  fun loadPictureItemAsync(picture: KnownPicture, editedArea: android.graphics.Rect?) {
    launch(UI){
      val promise = async(CommonPool){
        picture.loadImage(imageUtil, ImageUtil.ImageFormat.FORMAT_MOB_FULL)
      }

      // A null result leaves the view's current image and crop rectangle untouched.
      promise.await()?.let {
        setImageBitmap(it)
        cropRect = editedArea ?: wholeImageRect //Load editedArea if passed, otherwise loads the entire picture
      }
    }
  }
}
