/*
 * Destinations a bottom sheet marker can carry: a named screen with its display information, or
 * none.
 */
package ui.shopping

import app.bottomsheet.Marker
import com.evrolor.common.ui.DisplayableInformation

sealed class ScreenDestination : Marker {
    class ScreenDestinationWithInfo(
        val screen: String,
        val displayableInformation: DisplayableInformation
    ) : ScreenDestination()
    object NoDestination : ScreenDestination()
}
