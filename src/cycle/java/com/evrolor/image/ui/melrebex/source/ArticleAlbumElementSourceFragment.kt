package com.evrolor.image.ui.melrebex.source

import androidx.fragment.app.viewModels
import injection.InjectableSourceFragmentB

/**
 * A source fragment to select an article
 */
class ArticleAlbumElementSourceFragment : InjectableSourceFragmentB() {

    /**
     * Articles come from the image API, not device storage, so no permission request applies.
     */
    override fun requestAccess() {
        throw IllegalStateException("Unexpected call")
    }

    companion object {
        fun newInstance(): ArticleAlbumElementSourceFragment {
            return ArticleAlbumElementSourceFragment()
        }
    }

    private val viewModel: ArticleAlbumSourceViewModel by viewModels()

    override fun getSourceViewModel(): ArticleAlbumSourceViewModel {
        return viewModel
    }

    override fun refreshSource() {
        // The mode is copied from the shared view model on every refresh, so a mode change is seen
        // on the next load.
        this.getSourceViewModel().setMelreBexMode(getSharedViewModel().getMelreBexMode())
        getSourceViewModel().loadArticleAlbums()
    }
}
