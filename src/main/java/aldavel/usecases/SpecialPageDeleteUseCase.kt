/*
 * Forwards a page deletion for an article straight to PageService.deletePage, returning its result
 * unchanged.
 */
package aldavel.usecases

import app.pages.PageService

class SpecialPageDeleteUseCase(
    private val specialPageRepository: PageService
) {

    suspend fun delete(articleId: Int, pageId: Int) =
        specialPageRepository.deletePage(articleId, pageId)

}
