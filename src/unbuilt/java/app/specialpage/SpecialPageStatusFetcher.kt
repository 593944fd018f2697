/*
 * fetch sends the ids and fields to insertPage and returns its nullable PageStatus, from a
 * coroutine.
 */
package app.specialpage

import app.pages.PageService

class SpecialPageStatusFetcher(val specialPageRemoteDataSource: PageService) {
    suspend fun fetch(tripId: Int, pageId: Int, params: app.model.PageUpdateFields): app.model.PageStatus? {
        return specialPageRemoteDataSource.insertPage(tripId, pageId, params)
    }
}
