/*
 * Forwards id, page id and the nullable title and size info id unchanged to
 * PageService.updatePageTitle.
 */
package aldavel.usecases

import app.pages.PageService

class SpecialPageSaveUseCase(
    private val specialPageRepository: PageService
) {

    suspend fun save(id: Long, pageId: Int, title: String?, sizeInfoId: Int?) =
        specialPageRepository.updatePageTitle(id, pageId, title, sizeInfoId)

}
