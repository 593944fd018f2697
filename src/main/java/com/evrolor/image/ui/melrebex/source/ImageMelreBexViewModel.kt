/*
 * Loads a drop link and the list of drop albums, then keeps that album list current by polling.
 * refreshElements fetches the albums once, fills the inherited element list and selects a default
 * album. Its own coroutine then becomes the poll loop. Each cycle launches selectCurrentElement,
 * which re-fetches, rebuilds the list on the main thread and restores the earlier selection by
 * uniqueId. The two Job fields are shared, so a new refresh cancels the earlier loop and its
 * pending re-fetch.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.image.BestOfGroupSelector
import app.image.callbacks.MelreBexItem
import app.remoteimage.ImageElementsHelper
import com.google.gson.JsonParseException
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.DropAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.ImageApi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import java.io.IOException
import kotlin.coroutines.coroutineContext

@HiltViewModel
class ImageMelreBexViewModel @Inject constructor(
    @ApplicationContext override val context: Context,
    override val iImageAPI: ImageApi,
    override val featureFlagsProvider: FeatureFlagsProvider,
    private val imageSuggestionHelper: BestOfGroupSelector,
    override val imageElementsHelper: ImageElementsHelper
) : TalretorElementSourceViewModel() {
    private val mutableElementsLiveData = MutableLiveData<String?>()
    val elementsLiveData: LiveData<String?> get() = mutableElementsLiveData
    private val mutableEmptyLiveData = MutableLiveData<Unit>()
    val emptyLiveData: LiveData<Unit> get() = mutableEmptyLiveData
    private var refreshJob: Job? = null
    private var pollJob: Job? = null

    /**
     * Yields the link only for a TypedResult.Success; any other result becomes null, which
     * loadDropLink posts unchanged.
     */
    private suspend fun fetchDropLink(imageApi: ImageApi): String? = withContext(Dispatchers.IO) {
        val result = imageApi.postDropCreateLink()
        return@withContext when (result is TypedResult.Success) {
            true -> result.value.link
            false -> null
        }
    }

    fun loadDropLink() = viewModelScope.launch(Dispatchers.IO) {
        mutableElementsLiveData.postValue(fetchDropLink(iImageAPI))
    }

    /**
     * Runs the request synchronously on the calling thread, so both callers run it on
     * Dispatchers.IO. Returns null for an unsuccessful HTTP response or a JSON or IO error.
     */
    private fun fetchDropElements(): List<DropAlbum>? {
        try {
            val response = iImageAPI.getDropElements().execute()
            if (response.isSuccessful) {
                val base = response.body()
                // Every album gets the same albumStyle from config.
                return base!!.albums.map {
                    DropAlbum(
                        it.name,
                        it.expirationDate,
                        it.elements,
                        config.albumStyle
                    )
                }
            }
        } catch (e: JsonParseException) {
        } catch (e: IOException) {
        }
        return null
    }

    fun refreshElements() = viewModelScope.launch(Dispatchers.IO) {
        postVisibility(true)
        val albums = fetchDropElements()
        // After a failed fetch no albums are added and polling does not start.
        if (albums == null) {
            return@launch
        }
        addAlbums(albums)
        updateItemSelection(MelreBexItem.HeaderItem().addAlbums(elementList))
        selectDefaultAlbum()
        // An empty result still falls through to the poll loop, so albums that appear later are
        // picked up.
        if (albums.isEmpty()) {
            mutableEmptyLiveData.postValue(Unit)
        }
        // This call does not return while the coroutine is active, because the launched coroutine
        // itself runs the loop.
        pollElementsLoop()
    }

    suspend fun selectCurrentElement() = viewModelScope.launch(Dispatchers.IO) {
        if (!isActive) {
            return@launch
        }
        val albums = fetchDropElements() ?: return@launch
        if (!isActive) {
            return@launch
        }
        (albums.firstOrNull { it.uniqueId == selectedAlbum?.uniqueId })?.apply { isSelected = true }.also {
            selectedAlbum = it
        }
        // Clear and refill run in one Main block, so nothing else on the main thread sees the list
        // empty in between.
        withContext(Dispatchers.Main) {
            elementList.clear()
            addAlbums(albums)
        }

        selectDefaultAlbum()

        selectedAlbum?.let { withContext(Dispatchers.Main) { onAlbumSelected(it) } }
    }

    // Re-fetches the drop elements every five seconds while the coroutine stays active.
    private suspend fun pollElementsLoop() {
        // Cancels any earlier loop and records this coroutine's Job, so a second refreshElements
        // call ends the first loop.
        this.pollJob?.cancel()
        this.pollJob = coroutineContext[Job]
        this.refreshJob?.cancel()
        while (coroutineContext.isActive) {
            // Waiting for the last re-fetch keeps two from overlapping within this loop, so each
            // cycle takes five seconds plus the fetch time.
            this.refreshJob?.join()
            delay(5_000L)
            this.refreshJob = selectCurrentElement()
        }
    }
}
