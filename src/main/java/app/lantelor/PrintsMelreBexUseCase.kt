package app.lantelor

/**
 * Why the prints picker is open: to start a new prints article, or to hand more prints back to the
 * article that opened it.
 */
enum class PrintsMelreBexUseCase {
    CREATE_NEW,
    ADD_MORE
}
