/*
 * Retrofit endpoints for sending pictures: a multipart file upload tagged with its guid, a JSON
 * remote upload, and a user picture update. Each returns an unexecuted Call that the caller must
 * execute or enqueue.
 */
package com.evrolor.image.network

import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.image.network.requests.RemotePictureUploadRequest
import com.evrolor.image.network.requests.UserUpdatePictureRequest
import com.evrolor.image.network.responses.UploadPhotoResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface IImageAPI {

    @Multipart
    @POST("/mobile/picture/upload")
    fun uploadPhoto(
            @Part file: MultipartBody.Part,
            @Part("guid") guid: RequestBody): Call<UploadPhotoResponse>

    /**
     * This overloads the multipart upload and is told apart from it only by its single JSON body.
     */
    @POST("/api/v6.5/picture/remote-upload")
    fun uploadPhoto(@Body request: RemotePictureUploadRequest): Call<UploadPhotoResponse>

    @POST("/api/v2.0/user/picture")
    fun postUserPicture(@Body body: UserUpdatePictureRequest): Call<StatusResponse>

}
