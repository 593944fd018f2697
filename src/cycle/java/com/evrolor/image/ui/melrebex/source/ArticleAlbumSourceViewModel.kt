package com.evrolor.image.ui.melrebex.source

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.api.ImageApi
import app.data.image.BestOfGroupSelector
import app.remoteimage.ImageElementsHelper
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.Article
import com.evrolor.image.beans.ArticleAlbum
import com.evrolor.image.beans.ArticlesDetailResource
import app.image.callbacks.MelreBexItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArticleAlbumSourceViewModel(
    private val context: Context,
    private val iImageAPI: ImageApi,
    private val featureFlagsProvider: FeatureFlagsProvider,
    private val imageSuggestionHelper: BestOfGroupSelector,
    private val imageElementsHelper: ImageElementsHelper
) : TalretorElementSourceViewModel() {

    override fun getContext(): Context {
        return context
    }

    override fun getFeatureFlagsProvider(): FeatureFlagsProvider {
        return featureFlagsProvider
    }

    override fun getPickerRepository(): ImageApi {
        return iImageAPI
    }

    override fun getPictureRepository(): ImageElementsHelper {
        return imageElementsHelper
    }

    fun loadArticleAlbums() = viewModelScope.launch(
        Dispatchers.IO
    ) {
        // The call runs on the IO dispatcher because it is a network request.
        val result: TypedResult<ArticlesDetailResource, Exception> =
            getPickerRepository().getArticleAlbums()
        when (result) {
            is TypedResult.Failure<*> -> {
            }
            is TypedResult.Success<*> -> {
                val articles: List<Article> =
                    (result.value as ArticlesDetailResource).articles
                // Each article becomes one album keyed by its id as a string; an article with no
                // images gets a null first guid.
                val albums = articles.map { article ->
                    ArticleAlbum(
                        article.articleId.toString(),
                        article.title,
                        getConfig().getAlbumType(),
                        false,
                        article.coverGuid,
                        article.imageGuids.firstOrNull(),
                        article.elementCount
                    )
                }
                addAlbums(albums)
            }
        }
        // This runs after albums are added, so the header reflects the element list after this
        // load.
        updateItemSelection(
            MelreBexItem.HeaderItem().withElements(getElementList())
        )
        selectDefaultAlbum()
    }
}
