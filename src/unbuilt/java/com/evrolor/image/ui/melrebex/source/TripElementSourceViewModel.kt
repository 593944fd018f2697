package com.evrolor.image.ui.melrebex.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.UploadingPicture
import imageapi.ImageApi
import imageelements.ImageElementsHelper
import imagequery.ImageQuery
import imagesuggestion.ImageSuggestionHelper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TripElementSourceViewModel(
    private val context: Context,
    private val iImageAPI: ImageApi,
    private val featureFlagsProvider: FeatureFlagProvider,
    private val imageSuggestionHelper: ImageSuggestionHelper,
    private val imageElementsHelper: ImageElementsHelper<UploadingPicture>
) : TalretorElementSourceViewModel() {

    override fun getFeatureFlagsProvider() = featureFlagsProvider

    override fun getContext() = context

    override fun getImageApi() = iImageAPI

    override fun getImageElementsHelper() = imageElementsHelper

    private val refreshSignal = MutableLiveData<Unit>()

    fun getRefreshSignal(): LiveData<Unit> = refreshSignal

    fun loadInitialAlbums() =
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            // A failed or unparsable fetch yields null, which is treated the same as an account
            // with no albums.
            val albums = fetchAlbums().orEmpty()
            if (albums.isEmpty()) {
                // postValue because this runs on the IO dispatcher. The refresh signal fires
                // whenever no albums came back, including after a failure.
                refreshSignal.postValue(Unit)
            }
            setAlbums(albums)

            val imageSuggestionQuery = ImageQuery.Builder()
                .setPage(getPage())

            updateQuery(imageSuggestionQuery)
            loadImages()
        }

    private fun fetchAlbums(): List<AlbumItem>? {
        return try {
            // execute() blocks the calling thread, which is why loading is launched on
            // Dispatchers.IO.
            val result = iImageAPI.getTalretorAlbums().execute()
            if (result.isSuccessful) {
                val albums = result.body()!!.albums
                albums.map {
                    AlbumItem(
                        talretorId = it.id,
                        title = it.title,
                        coverImageGuid = it.pictureGuid,
                        entryCount = it.entryCount,
                        imageCount = it.pictureCount,
                        splashColor = getSplashColorGenerator().nextColor()
                    )
                }
            } else {
                null
            }
        } catch (e: JsonParseException) {
            null
        } catch (e: IOException) {
            null
        }
    }
}
