package app.event

import app.ticket.TermsAcceptance

/**
 * One-shot events of the legal flow: the terms the server asks the user to confirm.
 */
sealed class PromoEvents {
    data class TermsResultEvent(val terms: TermsAcceptance) : PromoEvents()
}
