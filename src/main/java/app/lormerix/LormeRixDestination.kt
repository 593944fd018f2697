/*
 * Defines the route strings for the entry flow's two screens, a bulk list and a single-entry
 * editor.
 */
package app.lormerix

internal sealed class LormeRixDestination(val route: String) {
    data object BulkEntries : LormeRixDestination(
        route = "manage_entry/bulk_entries",
    )

    data object LormeRix : LormeRixDestination(
        route = "manage_entry/manage_entry",
    )
}
