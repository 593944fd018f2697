/*
 * Wraps a list of special page requests under the field aldaVel.
 */
package print.model

data class SpecialPageListRequest(val aldaVel: List<SpecialPageRequest>)
