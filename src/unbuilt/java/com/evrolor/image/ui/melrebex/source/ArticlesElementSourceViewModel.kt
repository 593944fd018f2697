/*
 * Fetches article albums from the image API on a background coroutine, maps each to an Article
 * tagged with the picker's source id, stores them as albums, then marks content loaded and sets up
 * tabs.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.image.beans.Article
import com.evrolor.image.beans.UploadingPicture
import elements.ImageElementsHelper
import imageapi.ImageApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiResult
import state.ResourceState
import suggestion.ImageSuggestionHelper

class ArticlesElementSourceViewModel(override val context: Context,
                                     override val iImageAPI : ImageApi,
                                     override val featureFlagsProvider: FeatureFlagProvider,
                                     val imageSuggestionHelper : ImageSuggestionHelper,
                                     override val imageElementsHelper : ImageElementsHelper<UploadingPicture> ) : TalretorElementSourceViewModel(){

    /**
     * viewModelScope cancels this job when the view model is cleared.
     */
    override fun loadInitialAlbums() = viewModelScope.launch(Dispatchers.Default) {
        val albumsResponse = iImageAPI.getArticleAlbums()
        if (albumsResponse is ApiResult.Success) {
            // Ids become strings, and an article without image guids gets null in place of its
            // first guid.
            val albums = albumsResponse.data.articles.map { it ->
                Article(
                    it.articleId.toString(),
                    it.title,
                    getPickerSource().sourceId,
                    false,
                    it.coverGuid,
                    it.imageGuids.firstOrNull(),
                    it.elementCount
                )
            }
            setAlbums(albums)
        }
        else if (albumsResponse is ApiResult.Error){
            //TODO notify error
        }
        // Reached after both success and error results, so every load attempt ends in a Success
        // state and tab setup.
        updateContent(ResourceState.Success().builder(getResourceState()))
        initTabs()
    }

}
