/*
 * Passes the article id and optional article type to PageService.getPagesByTrip and returns its
 * result.
 */
package aldavel.usecases

import app.pages.PageService

class SpecialPageLoadUseCase(
    private val specialPageRepository: PageService
) {

    suspend fun load(articleId: Int, articleType: Int?) =
        specialPageRepository.getPagesByTrip(articleId, articleType)

}
