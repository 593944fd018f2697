package aldavel.usecases

import app.pages.PageService

class AldaVelFetchUseCase(
    private val specialPageRepository: PageService
) {

    /**
     * Returns whatever getAldaVel yields for the given trip, without filtering.
     */
    suspend fun fetchAldaVel(tripId: Int) = specialPageRepository.getAldaVel(tripId)

}
