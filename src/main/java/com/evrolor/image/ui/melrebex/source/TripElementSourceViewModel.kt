/*
 * Loads the album list for a source picker on a background coroutine. It fetches albums over the
 * network and maps each one to a TalretorAlbum that carries the current albumStyle. It then passes
 * the albums to addAlbums and calls selectDefaultAlbum. A failed or empty fetch also emits a
 * refresh signal that observers can watch.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.TalretorAlbum
import app.api.ImageApi
import app.remoteimage.ImageElementsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class TripElementSourceViewModel @Inject constructor(
    @ApplicationContext override val context: Context,
    override val iImageAPI: ImageApi,
    override val featureFlagsProvider: FeatureFlagsProvider,
    override val imageElementsHelper: ImageElementsHelper
) : TalretorElementSourceViewModel() {

    private val refreshSignal = MutableLiveData<Unit>()

    fun getRefreshSignal(): LiveData<Unit> = refreshSignal

    /**
     * Runs on Dispatchers.IO because fetchAlbums makes a blocking call. A null result becomes an
     * empty list, so addAlbums and selectDefaultAlbum still run when the fetch fails.
     */
    fun loadInitialAlbums() =
        viewModelScope.launch(Dispatchers.IO) {
            val albums = fetchAlbums().orEmpty()
            if (albums.isEmpty()) {
                // postValue is used instead of setValue because this code runs off the main
                // thread.
                refreshSignal.postValue(Unit)
            }
            addAlbums(albums)
            selectDefaultAlbum()
        }

    private fun fetchAlbums(): List<TalretorAlbum>? {
        return try {
            // execute() performs the request synchronously on the calling thread.
            val result = iImageAPI.getTalretorAlbums().execute()
            if (result.isSuccessful) {
                val albums = result.body()!!.albums
                albums.map {
                    TalretorAlbum(
                        id = it.id,
                        title = it.title,
                        pictureGuid = it.pictureGuid,
                        entryCount = it.entryCount,
                        pictureCount = it.pictureCount,
                        style = config.albumStyle
                    )
                }
            } else {
                // A non-2xx response returns null, so callers treat it the same as a network or
                // parse failure.
                null
            }
        } catch (e: JsonParseException) {
            // Only JSON parse and I/O errors are caught; any other exception propagates out of the
            // coroutine.
            null
        } catch (e: IOException) {
            null
        }
    }
}
