/*
 * Fragment that offers article albums as a picker source, backed by its own
 * ArticleAlbumSourceViewModel. Each refresh copies melreBexMode from the inherited viewModel into
 * that source model and then loads the albums.
 */
package com.evrolor.image.ui.melrebex.source

import androidx.fragment.app.viewModels
import injection.InjectableArticleAlbumElementSourceFragment

/**
 * A source fragment to select an article
 */
class ArticleAlbumElementSourceFragment : InjectableArticleAlbumElementSourceFragment() {

    /**
     * Access requests are not expected for this source, so any call fails with
     * IllegalStateException.
     */
    override fun requestAccess() {
        throw IllegalStateException("Unexpected call")
    }

    companion object {
        fun newInstance(): ArticleAlbumElementSourceFragment {
            return ArticleAlbumElementSourceFragment()
        }
    }

    private val albumSourceViewModel: ArticleAlbumSourceViewModel by viewModels()

    override val sourceViewModel: ArticleAlbumSourceViewModel
        get() = albumSourceViewModel

    override fun refreshSource() {
        // The mode is copied before the load so the source model holds the current mode when
        // albums are fetched.
        sourceViewModel.melreBexMode = viewModel.melreBexMode
        sourceViewModel.loadArticleAlbums()
    }
}
