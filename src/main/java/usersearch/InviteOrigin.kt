package usersearch

/**
 * Where an invitation to a trip was started from, for the invite screen and its tracking.
 */
enum class InviteOrigin {
    INVITE_TRIP,
}
