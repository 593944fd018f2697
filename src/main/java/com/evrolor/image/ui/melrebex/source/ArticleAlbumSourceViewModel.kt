/*
 * Fetches article albums from the image API on the IO dispatcher and turns each article into an
 * ArticleAlbum for the picker. A successful result adds those albums, and a failure adds nothing.
 * In both cases the header item is rebuilt from elementList and a default album is selected
 * afterwards. The list therefore refreshes even when the request fails.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.api.ImageApi
import app.data.image.BestOfGroupSelector
import app.remoteimage.ImageElementsHelper
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.ArticleAlbumModel
import com.evrolor.image.beans.ArticleAlbum
import com.evrolor.image.beans.ArticleAlbumsResponse
import com.evrolor.common.network.TalretorError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.image.callbacks.MelreBexItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleAlbumSourceViewModel @Inject constructor(
    @ApplicationContext override val context: Context,
    override val iImageAPI: ImageApi,
    override val featureFlagsProvider: FeatureFlagsProvider,
    private val imageSuggestionHelper: BestOfGroupSelector,
    override val imageElementsHelper: ImageElementsHelper
) : TalretorElementSourceViewModel() {

    /**
     * Runs in viewModelScope and returns the launched Job, so the work is cancelled with the view
     * model.
     */
    fun loadArticleAlbums() = viewModelScope.launch(
        Dispatchers.IO
    ) {
        val result: TypedResult<ArticleAlbumsResponse, TalretorError> =
            iImageAPI.getArticleAlbums()
        when (result) {
            is TypedResult.Failure<*> -> {
            }
            is TypedResult.Success<*> -> {
                val articles: List<ArticleAlbumModel> =
                    (result.value as ArticleAlbumsResponse).articles
                // Each article maps to one album: the id is turned into a string, the style comes
                // from config, and the flag is false. The preview is the first image guid, or null
                // when imageGuids is empty.
                val albums = articles.map { article ->
                    ArticleAlbum(
                        article.articleId.toString(),
                        article.title,
                        config.albumStyle,
                        false,
                        article.coverGuid,
                        article.imageGuids.firstOrNull(),
                        article.elementCount
                    )
                }
                addAlbums(albums)
            }
        }
        // This runs after the when for both branches, so the header reflects whatever elementList
        // holds, including albums added earlier.
        updateItemSelection(
            MelreBexItem.HeaderItem().addAlbums(elementList)
        )
        selectDefaultAlbum()
    }
}
