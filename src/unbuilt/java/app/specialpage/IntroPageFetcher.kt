/*
 * Passes the trip and page ids to getIntroPageInfo and returns its layout, which may be null.
 */
package app.specialpage

import app.pages.PageService

class IntroPageFetcher(val specialPageRemoteDataSource: PageService) {
    suspend fun fetchIntroPageInfo(tripId: Int, pageId: Int): app.model.PageLayout? {
        return specialPageRemoteDataSource.getIntroPageInfo(tripId, pageId)
    }
}
