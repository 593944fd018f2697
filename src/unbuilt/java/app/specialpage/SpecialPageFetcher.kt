/*
 * Despite the name, fetch sends the update fields to updatePageLayout and returns the nullable
 * PageStatus.
 */
package app.specialpage

import app.pages.PageService

class SpecialPageFetcher(val specialPageRemoteDataSource: PageService) {
    suspend fun fetch(tripId: Int, pageId: Int, params: app.model.PageUpdateFields): app.model.PageStatus? {
        return specialPageRemoteDataSource.updatePageLayout(tripId, pageId, params)
    }
}
