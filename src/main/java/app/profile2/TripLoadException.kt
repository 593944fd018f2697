package app.profile2

/**
 * Failures of loading a trip with its entries.
 */
sealed class TripLoadException(message: String, cause: Throwable? = null) : Exception(message, cause) {

    /** The trip's entries could not be fetched from the server. */
    class FetchEntryError(cause: Throwable? = null) : TripLoadException("The trip's entries could not be fetched", cause)
}
