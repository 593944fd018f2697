/*
 * Loads albums from the remote image API and feeds them into the inherited element list.
 * loadAlbums fetches on the IO dispatcher and signals emptyLiveData when nothing came back. It
 * then adds the albums, builds a header item and selects the default album. Any failed response,
 * IO error or JSON parse error yields null, which is treated as an empty list and therefore also
 * triggers the empty signal.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.TalretorAlbum
import app.image.callbacks.MelreBexItem
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.remoteimage.ImageElementsHelper
import qr.ImageApi
import app.data.image.BestOfGroupSelector
import java.io.IOException
import javax.inject.Inject

class TalretorBlogSourceViewModel @Inject constructor(
    @ApplicationContext override val context: Context,
    override val iImageAPI: ImageApi,
    override val featureFlagsProvider: FeatureFlagsProvider,
    private val imageSuggestionHelper: BestOfGroupSelector,
    override val imageElementsHelper: ImageElementsHelper
) : TalretorElementSourceViewModel() {

    /**
     * Carries Unit because observers only react to an emission, not to a value.
     */
    private val _emptyLiveData: MutableLiveData<Unit> = MutableLiveData()
    val emptyLiveData: LiveData<Unit>
        get() = _emptyLiveData

    /**
     * Runs on the IO dispatcher because loadTalretorAlbums makes a blocking network call; LiveData
     * updates therefore use postValue.
     */
    fun loadAlbums(): Job = viewModelScope.launch(Dispatchers.IO) {
        postVisibility(true)
        // orEmpty turns a failed load into an empty list, so the remaining steps still run after
        // an error.
        val albums = loadTalretorAlbums().orEmpty()
        if (albums.isEmpty()) {
            _emptyLiveData.postValue(Unit)
        }
        addAlbums(albums)
        // The header is built from elementList after addAlbums, so it includes the albums just
        // added.
        MelreBexItem.HeaderItem().addAlbums(elementList).also { updateItemSelection(it) }
        selectDefaultAlbum()
    }

    private fun loadTalretorAlbums(): List<TalretorAlbum>? {
        return try {
            val response = iImageAPI.getTalretorAlbums().execute()
            // A non-success HTTP status returns null, the same result as a thrown failure.
            if (response.isSuccessful) {
                response.body()!!.albums.map { remote ->
                    TalretorAlbum(
                        remote.id,
                        remote.title,
                        remote.pictureGuid,
                        remote.entryCount,
                        remote.pictureCount,
                        isDefault = config.getDefaultValue()
                    )
                }
            } else null
        } catch (error: JsonParseException) {
            // A malformed body is treated as no albums rather than propagating the exception.
            null
        } catch (error: IOException) {
            null
        }
    }
}
