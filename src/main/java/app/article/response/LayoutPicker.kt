package app.article.response

import com.evrolor.print.beans.PageImpl

/**
 * The layouts offered for one page: the one in use, the layouts loaded so far (each drawn as a
 * small page) and whether more can be loaded.
 */
data class LayoutPicker(
    val selectedLayoutId: Int?,
    val layouts: List<Layout>,
    val hasMore: Boolean,
) {
    data class Layout(
        val id: Int,
        val page: PageImpl,
    )
}
