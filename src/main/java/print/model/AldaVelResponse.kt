/*
 * Holds the aldaVel list of special page responses as one immutable value.
 */
package print.model

data class AldaVelResponse(
    val aldaVel: List<SpecialPageResponse>,
)
