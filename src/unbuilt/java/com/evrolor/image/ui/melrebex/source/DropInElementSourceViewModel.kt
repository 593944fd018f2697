/*
 * Supplies albums for a drop-in element source and keeps them current. Albums are fetched from the
 * image API on IO threads, mapped into Album objects and pushed into the inherited album state. An
 * empty result is also signalled through its own LiveData. After the first successful load, the
 * same coroutine loops, starting a refresh every five seconds once the previous one finishes. A
 * drop link is created on request and posted to a separate LiveData.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import br.ElementSourceState

import com.google.gson.JsonParseException
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.UploadingPicture

import cp.ApiResult

import java.io.IOException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import oq.ImageElementsHelper

import pq.ImageApi

import yq.ImageSuggestionHelper

class DropInElementSourceViewModel(
    private val context: Context,
    private val imageApi: ImageApi,
    private val featureFlagsProvider: FeatureFlagProvider,
    private val imageSuggestionHelper: ImageSuggestionHelper,
    private val imageElementsHelper: ImageElementsHelper<UploadingPicture>
) : TalretorElementSourceViewModel() {

    override fun getContext() = context

    override fun getFeatureFlagsProvider() = featureFlagsProvider

    override fun getImageApi() =imageApi

    override fun getImageElementsHelper() = imageElementsHelper

    private var refreshJob: Job? = null

    private val dropLink = MutableLiveData<String>()

    private val emptyState = MutableLiveData<Unit>()

    /**
     * Only an ApiResult.ApiSuccess yields a link; any other result becomes null, which getDropLink
     * posts unchanged.
     */
    private suspend fun createDropLink(iImageAPI: ImageApi): String? {
        return withContext(Dispatchers.IO) {
            val result = iImageAPI.postDropCreateLink()
            if (result is ApiResult.ApiSuccess) {
                result.get().link
            } else {
                null
            }
        }
    }

    fun getDropLinkLiveData(): LiveData<String> {
        return dropLink
    }

    fun getDropLink() = viewModelScope.launch(Dispatchers.IO) {
        dropLink.postValue(createDropLink(imageApi))
    }

    fun getEmptyState() : LiveData<Unit> {
        return emptyState
    }

    /**
     * Uses a blocking execute(), so it must run off the main thread. JSON or IO failures and
     * unsuccessful responses return null, while a successful empty response returns an empty list.
     */
    private fun fetchAlbums(): List<Album>? {
        var albums : List<Album>? = null

        try {
            val response = imageApi.dropElements.execute()
            if (response.isSuccessful) {
                val albumsResponse = response.body()!!
                // Map the albums to Album objects
                albums = albumsResponse.albums.map { album ->
                    Album(
                        album.name,
                        album.expirationDate,
                        album.elements,
                        getMelreBexConfig().getAlbumType()
                    )
                }
            }
        } catch (e: JsonParseException) {
            // a failed load leaves the result null
        } catch (e: IOException) {
            // a failed load leaves the result null
        }

        return albums
    }

    override fun loadInitialAlbums() = viewModelScope.launch(Dispatchers.IO) {
        setLoading(true)

        // A null fetch ends the launch here, so no periodic refresh is ever started.
        val album = fetchAlbums() ?: return@launch

        setAlbums(album)

        val h = ElementSourceState.Builder()
            .withAlbums(albumsSource)

        setRecipeTypeLimit(h)

        showHideEmpty()

        // Only a successful but empty load posts emptyState; a failed load never reaches this
        // point.
        if (album.isEmpty()) {
            emptyState.postValue(Unit)
        }

        // setRefresh loops until the scope is cancelled, so this launched job never completes on
        // its own.
        setRefresh()
    }

    suspend fun refresh() = viewModelScope.launch(Dispatchers.IO) {
        // Checking isActive before and after the blocking fetch lets a cancelled refresh stop
        // without overwriting the albums.
        if (!isActive) {
            return@launch
        }

        val albums = fetchAlbums() ?: return@launch

        if (!isActive) {
            return@launch
        }

        val currentSelection = getCurrentAlbum()
        // Keeps the selection by matching uniqueId in the new list; if that album is gone, the
        // current album becomes null.
        val selectedAlbum = albums.find { it.uniqueId == currentSelection?.uniqueId }?.apply {
            isSelected = true
        }
        setCurrentAlbum(selectedAlbum)

        withContext(Dispatchers.Main) {
            albumsSource.clear()
            setAlbums(albums)
        }
        showHideEmpty()

        getCurrentAlbum()?.let {
            withContext(Dispatchers.Main) {
                selectAlbum(it)
            }
        }
    }

    private suspend fun setRefresh() {
        // Cancel any previous refresh
        refreshJob?.cancel()

        // While active, wait for the last refresh, then start a new one every 5 seconds
        while (coroutineContext.isActive) {
            // Joining first means refreshes never overlap, so the next one starts five seconds
            // after the previous one ends.
            refreshJob?.join()
            delay(5_000)
            refreshJob = refresh()
        }
    }
}
