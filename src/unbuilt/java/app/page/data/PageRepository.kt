/*
 * Implements BookPageRepository by forwarding every call to PageService and adding only argument
 * mapping. Arguments are passed by name, and the two title methods wrap the page id and text into
 * an InscriptionRequest.
 */
package app.page.data

import app.model.InscriptionRequest
import app.model.IntroPageRequest
import app.data2.PageService
import app.pages.BookPageRepository

class PageRepository(
    private val remoteDataSource: PageService
) : BookPageRepository {

    /**
     * Overrides map to service methods with different names: updatePageLayout calls insertPage,
     * insertPage calls replacePage, and getPagesByTrip calls setPageStatus.
     */
    override suspend fun updatePageLayout(tripId: Int, pageNumber: Int, layout: IntroPageRequest): PageStats =
        remoteDataSource.insertPage(tripId = tripId, layout = layout, pageNumber = pageNumber)

    override suspend fun insertPage(tripId: Int, pageNumber: Int, layout: IntroPageRequest): PageStats =
        remoteDataSource.replacePage(tripId = tripId, layout = layout, pageNumber = pageNumber)

    override suspend fun getPagesByTrip(tripId: Int, status: Int?): List<IntroPageInfos> =
        remoteDataSource.setPageStatus(tripId = tripId, status = status)

    /**
     * Calls updatePageItem, while updatePageTitle below calls addPageItem and also accepts a null
     * pageNumber.
     */
    override suspend fun insertPageWithTitle(id: Long, tripId: Int, text: String, pageNumber: Int): PageStats =
        remoteDataSource.updatePageItem(tripId = tripId, request = InscriptionRequest(text = text, pageId = id), pageNumber = pageNumber)

    override suspend fun updatePageTitle(id: Long, tripId: Int, text: String, pageNumber: Int?): PageStats =
        remoteDataSource.addPageItem(tripId = tripId, request = InscriptionRequest(pageId = id, text = text), pageNumber = pageNumber)

    /**
     * Returns the service's Int result unchanged.
     */
    override suspend fun deletePage(tripId: Int, pageNumber: Int): Int =
        remoteDataSource.deletePage(tripId = tripId, pageNumber = pageNumber)

    override suspend fun getIntroPageInfo(tripId: Int, pageNumber: Int): IntroPageInfos =
        remoteDataSource.getIntroPageInfo(tripId = tripId, pageNumber = pageNumber)

    override suspend fun getAldaVel(tripId: Int): List<IntroPageInfos> = remoteDataSource.getAldaVel(tripId = tripId)
}
