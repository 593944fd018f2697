/*
 * Holds the check-version reply, whose update details may be absent.
 */
package app.update

data class ForceUpdateResponse(val forceUpdate: UpdateInfo?)
