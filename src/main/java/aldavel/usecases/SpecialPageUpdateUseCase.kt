/*
 * The update call inserts a page through PageService.insertPageWithTitle, forwarding id, position,
 * nullable page guid and size info id unchanged.
 */
package aldavel.usecases

import app.pages.PageService

class SpecialPageUpdateUseCase(
    private val specialPageRepository: PageService
) {

    suspend fun update(
        id: Long,
        position: Int,
        pageGuid: String?,
        sizeInfoId: Int
    ) = specialPageRepository.insertPageWithTitle(id, position, pageGuid, sizeInfoId)

}
