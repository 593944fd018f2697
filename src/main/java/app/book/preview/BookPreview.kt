/*
 * Holds a book's page preview and merges page update responses into it. The Factory builds each
 * new preview from the old one plus a response. Constructor defaults then recompute the empty-page
 * warning count and the real pages offset from the merged list, so neither is carried over.
 */
package app.book.preview

import app.article.response.PageUpdateResponse
import com.evrolor.print.beans.PageModel
import com.evrolor.print.beans.PageTypeConfig
import print.model.BookVersion

/**
 * Pages are addressed in two index spaces: "index," as used by page update responses, and "offset,"
 * which differs from index by the real pages offset.
 *
 * Use Factory.pageTypeForIndex on an index, and usablePageCount for the number of pages in offset space.
 */
data class BookPreview(
  val lastUpdate: Long,
  val referencePage: PageModel,
  val pages: List<PageModel>,
  val inscriptionIndex: Int?,
  var elementCount: Int,
  var generatedCount: Int,
  val hiddenElements: List<PageUpdateResponse.DeletedElement>,
  val previewWarningCount: Int,
  val emptyPageWarningCount: Int = pages.count { it.pageType == PageTypeConfig.EmptyContent.code },
  val realPagesOffset: Int = pages.indexOfFirst {
    // The offset is the position of the first page that is not a back cover, spine, cover or empty
    // production page; for example, back cover, spine, cover and then content gives 3.
    !it.isBackCover && !it.isSpine && !it.isCover() && !it.isEmptyProduction
  },
  val availableVersions: List<BookVersion>,
  val currentVersion: Int,
) {
  companion object Factory {
    fun applyPageUpdate(bookPreview: BookPreview?, pageUpdateResponse: PageUpdateResponse): BookPreview? {
      // A reference-only response throws away the old preview and keeps just its first page as the
      // reference page, with every count and list empty.
      if (pageUpdateResponse.isForReference) {
        return BookPreview(
          lastUpdate = pageUpdateResponse.lastUpdate,
          referencePage = pageUpdateResponse.pages[0],
          pages = emptyList(),
          inscriptionIndex = null,
          elementCount = 0,
          generatedCount = 0,
          hiddenElements = emptyList(),
          previewWarningCount = 0,
          availableVersions = emptyList(),
          currentVersion = 0,
        )
      } else {
        val pagesList = bookPreview?.pages?.toMutableList() ?: mutableListOf()

        // An old list longer than previewPageCount is cut to that length, but a shorter list is
        // never padded.
        val rebasedPages = pagesList.takeIf {
          pagesList.count() > pageUpdateResponse.previewPageCount
        }?.let {
          pagesList.take(pageUpdateResponse.previewPageCount).toMutableList()
        } ?: pagesList

        // Pages are applied in response order. An index inside the list replaces that page, an
        // index equal to the size appends, and any larger index returns null. With 8 pages,
        // indices 8 then 9 append, but 9 alone returns null.
        pageUpdateResponse.pages.forEach { page ->
          if (page.index < rebasedPages.count()) {
            rebasedPages[page.index] = page
          } else if (rebasedPages.count() == page.index) {
            rebasedPages.add(page.index, page)
          } else {
            return null
          }
        }

        return BookPreview(
          lastUpdate = pageUpdateResponse.lastUpdate,
          referencePage = pageUpdateResponse.pages.firstOrNull() ?: bookPreview?.referencePage
          ?: throw IllegalStateException("Don't have a reference page where expected to"),
          inscriptionIndex = pageUpdateResponse.inscriptionIndex,
          elementCount = pageUpdateResponse.elementCount,
          generatedCount = pageUpdateResponse.generatedCount,
          hiddenElements = pageUpdateResponse.deletedElements,
          previewWarningCount = pageUpdateResponse.previewWarningCount,
          pages = rebasedPages,
          availableVersions = pageUpdateResponse.availableVersions,
          currentVersion = pageUpdateResponse.currentVersion,
        )
      }
    }

    enum class PageType {
      BACK_COVER,
      SPINE,
      COVER,
      LEFT,
      RIGHT
    }

    /**
     * Indices 0 to 2 are the back cover, spine and cover; after that odd indices are LEFT and even
     * ones RIGHT, so 3 is LEFT and 4 is RIGHT.
     */
    fun pageTypeForIndex(index: Int): PageType {
      return when (index) {
        0 -> PageType.BACK_COVER
        1 -> PageType.SPINE
        2 -> PageType.COVER
        else -> if (index % 2 == 1) PageType.LEFT else PageType.RIGHT
      }
    }
  }

  // For example, 23 pages with an offset of 3 give 20 usable pages.
  val usablePageCount: Int
    get() = pages.count() - realPagesOffset

  // False while either count is zero, so a 0/0 preview never counts as generated.
  val isFullyGenerated: Boolean
    get() = generatedCount > 0 && elementCount > 0 && generatedCount == elementCount
}
