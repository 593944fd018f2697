/*
 * Uploads a user picture to the image API and records the guid it returns on the signed-in user's
 * profile. A local file is first resized off the UI thread, then sent as a multipart form together
 * with its guid, and the resized file is deleted once the request ends. A remote address is sent
 * as a request object instead. Both paths go through requestPhotoUpload, which on success stores
 * the guid as the profile or cover picture, tells the server, and passes the guid to the caller,
 * or passes null on failure.
 */
package com.evrolor.talretor.helpers

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.evrolor.common.base.BaseActivity
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.helpers.ImageUploadHelper
import com.evrolor.common.network.EmptyCallback
import com.evrolor.common.network.ErrorAlertCallback
import com.evrolor.common.network.RetrofitCallback
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.network.IImageAPI
import com.evrolor.image.network.requests.RemotePictureUploadRequest
import com.evrolor.image.network.requests.UserUpdatePictureRequest
import com.evrolor.image.network.responses.UploadPhotoResponse
import com.evrolor.image.utils.ImageUtil
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.db.entities.User
import com.evrolor.talretor.db.entities.User_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response

class JournalImageUploadHelper @Inject constructor(private val app: BaseApplication, private val iImageAPI: IImageAPI) : ImageUploadHelper {

  override fun displayProfileImage(context: Context, path: String, view: ImageView) {
    // A path with no file on disk becomes null, so nothing is loaded and the view is left as it
    // was.
    val file: File? = File(path).let { if (it.exists()) it else null }
    file?.let {
      ImageUtil.getInstance(context).loadPictureFromLocal(it, view,
          ImageUtil.ImageFormat.FORMAT_RET_PROFILE.size(), ImageUtil.ImageFormat.FORMAT_RET_PROFILE.size())
    }
  }

  override fun resizeAndUploadSingleSystemPicture(activity: BaseActivity, file: File, isProfile: Boolean?, completed: (String?) -> Unit) {
    launch(UI) {
      // Resizing runs on CommonPool and is awaited, so the UI coroutine is not blocked, and any
      // exception is turned into a null result.
      val resized: ImageUtil.ResultResized? = async(CommonPool) {
        try {
          ImageUtil.getInstance(activity).resizeRepresentImage(file)
        } catch (e: Exception) {
          null
        }
      }.await()
      // A null resize result goes straight to completed with null, so the caller still hears back.
      resized?.run {
        uploadSingleSystemPicture(activity, guid, path, isProfile, completed)
      } ?: completed.invoke(null)
    }
  }

  internal fun uploadSingleSystemPicture(activity: BaseActivity, guid: String, path: String, isProfile: Boolean?, completed: (String?) -> Unit) {
    // These early returns for an empty guid or a missing file exit without calling completed.
    if (TextUtils.isEmpty(guid)) return
    val file = File(path)
    if (!file.exists()) return
    val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)
    val guidTemp = RequestBody.create(MediaType.parse("text/plain"), guid)
    // The image goes in the form field "photo" under the file's own name, and the guid is sent as
    // a separate plain-text part.
    val body = MultipartBody.Part.createFormData("photo", file.name, requestFile)
    val call = iImageAPI.uploadPhoto(body, guidTemp)
    // The resized file is deleted after either success or failure, before the caller is notified.
    requestPhotoUpload(activity, isProfile, call) { result ->
      file.delete()
      completed.invoke(result)
    }
  }

  override fun uploadSingleRemotePicture(activity: BaseActivity, address: String, isProfile: Boolean?, completed: (String?) -> Unit) {
    // Each call generates a new guid to send along with the remote address.
    val call = iImageAPI.uploadPhoto(RemotePictureUploadRequest(ImageUtil.generateGuid(), address))
    requestPhotoUpload(activity, isProfile, call, completed)
  }

  private fun requestPhotoUpload(activity: BaseActivity, isProfile: Boolean?, call: Call<UploadPhotoResponse>,completed: (String?) -> Unit) =
      call.enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<UploadPhotoResponse> {

        override fun onSuccess(body: UploadPhotoResponse) {
          Logjourni.d("JournalImageUploadHelper", "upload represent picture SUCCESS")
          // When isProfile is null, every profile update is skipped, but the guid is still passed
          // to completed.
          body.guid.let { guid ->
            TalretorApplication.getOwnUserProfile()
                ?.let { ownUserProfile ->
                  isProfile?.let { isProfile ->
                    val request = UserUpdatePictureRequest(
                        if (isProfile) null else guid,
                        if (isProfile) guid else null)

                    // Only a profile picture is written to the user's database row; a cover guid
                    // is set only on the in-memory profile object.
                    if (isProfile) {
                      ownUserProfile.pictureGuid = guid
                      SQLite.update(User::class.java)
                          .set(User_Table.pictureGuid.eq(guid))
                          .where(User_Table.userId.`is`(ownUserProfile.userId))
                          .execute()
                    } else {
                      ownUserProfile.coverGuid = guid
                    }

                    // An IllegalArgumentException from this assignment is swallowed, so the server
                    // update and the callback still run.
                    try {
                      (app as TalretorApplication).userProfile = ownUserProfile
                    } catch (ignore: IllegalArgumentException) {
                    }

                    // The server is told about the new picture; EmptyCallback is passed, so
                    // nothing here waits on the result.
                    iImageAPI.postUserPicture(request).enqueue(EmptyCallback())
                  }
                }
            completed.invoke(guid)
          }
        }

        // A failed upload reports null to the caller and changes no profile data.
        override fun onFailure(response: Response<UploadPhotoResponse>?) = completed.invoke(null)
      }))
}
