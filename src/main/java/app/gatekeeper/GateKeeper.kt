package app.gatekeeper

/**
 * A named boolean flag, stored by name per app.
 */
data class GateKeeper(val name: String, val value: Boolean)
