/*
 * Module-internal view events: window freeze and melt signals, showing a network error, and
 * launching sign-up options flagged for promotional emails.
 */
package app.event

import com.evrolor.common.network.TalretorError

internal sealed class ViewEvent {
    data object FreezeWindow : ViewEvent()
    data object MeltWindow : ViewEvent()

    data class ShowError(
        val error: TalretorError
    ) : ViewEvent()

    data class LaunchSignUpOptionsActivity(
        val isForPromotionalEmails: Boolean
    ) : ViewEvent()
}
