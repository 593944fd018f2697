/*
 * Reports a book's page state after an update, including page models, counts, deleted elements,
 * versions and price, and derives flags for generation progress.
 */
package app.article.response

import com.evrolor.common.bean.Price
import com.evrolor.common.network.parser.DateTimeMillis
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.PageModel
import com.evrolor.print.beans.PageTypeConfig
import print.model.BookVersion

data class PageUpdateResponse(
    val lastUpdate: Long,
    val pages: List<PageModel>,
    val focusPageIndex: Int?,
    val previewPageCount: Int,
    val productionPageCount: Int,
    val elementCount: Int,
    val generatedCount: Int,
    val deletedElements: List<DeletedElement>,
    val inscriptionIndex: Int?,
    val previewWarningCount: Int,
    val availableVersions: List<BookVersion>,
    val pictureCount: Int,
    val currentVersion: Int,
    val displayPrice: Price,
    val elementsLeft: Int,
    val hasInscriptionPage: Boolean
) {

    /**
     * Requires both counts to be positive, so zero elements never count as started.
     */
    private val isStartedGenerating: Boolean get() = generatedCount > 0 && elementCount > 0
    /**
     * For example, 5 of 5 generated gives true, while 4 of 5 or 0 of 0 gives false.
     */
    val isDoneGenerating: Boolean get() = isStartedGenerating && generatedCount == elementCount
    /**
     * Requires an update time and exactly one page, which must be the Content page at index 0.
     */
    val isForReference: Boolean
        get() = lastUpdate > 0 && pages.size == 1 && pages[0].index == 0 && pages[0].pageTypeConfig == PageTypeConfig.Content

    data class DeletedElement(
        val id: Int?,

        /**
         * The GUID of the element.
         */
        val guid: String,

        /**
         * The type of element. 1 = picture, 10 = stamp.
         */
        val elementType: Int,

        val date: DateTimeMillis
    ) {

        val isPicture: Boolean get() = elementType == Page.Frame.TYPE_PICTURE

        val isStamp: Boolean get() = elementType == Page.Frame.TYPE_STAMP
    }
}
