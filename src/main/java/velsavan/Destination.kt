/*
 * Defines the two navigation routes, capture and celebration, under "tasks/".
 */
package velsavan

sealed class Destination(
    val route: String
) {
    data object VelsaVan : Destination("tasks/capture")
    data object Celebration : Destination("tasks/celebration")
}
