/*
 * Carries a book's page progress and derives three progress checks from its counts and pages list,
 * where each check requires the previous one to hold.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.BookPage

/**
 * Response after getting pages
 */
class PageUpdateResponse(
        val lastUpdate: Long = 0,
        val pages: ArrayList<BookPage> = arrayListOf(),
        val previewPageCount: Int = 0,
        val productionPageCount: Int = 0,
        val elementCount: Int = 0,
        val generatedCount: Int = 0,
        val deletedElements: ArrayList<DeletedElements> = arrayListOf(),
        val inscriptionIndex: Int? = null,
        val previewWarningCount: Int = 0,
        val pictureCount: Int = 0) {

    inner class DeletedElements (val guid: String)

    /**
     * Both counts must be positive, so a response left at its all-zero defaults never counts as
     * started.
     */
    fun isStartedGenerating(): Boolean {
        return generatedCount > 0 && elementCount > 0
    }

    fun isDoneGenerating(): Boolean {
        return isStartedGenerating() && generatedCount == elementCount
    }

    /**
     * Also needs the delivered pages to match the preview count: for example, 5 of 5 elements
     * generated with 3 of 4 pages gives false.
     */
    fun isDoneRendering(): Boolean {
        val resultNumber = isDoneGenerating() && pages.size == previewPageCount
        return resultNumber
    }

    fun getFirstPage() = pages.firstOrNull()

    fun getLastPage() = pages.lastOrNull()
}
