package app.profile2

/**
 * Failures of trip creation.
 */
sealed class TripErrors(message: String) : Exception(message) {

    /** A trip can't be created: there is no own user profile or no first name to title it with. */
    class CreateTripError : TripErrors("The trip could not be created")
}
