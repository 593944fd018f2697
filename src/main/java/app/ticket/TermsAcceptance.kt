package app.ticket

import com.evrolor.common.bean.Condition

/**
 * The confirmation pop-ups the server asks for: the updated terms, and the delete-account
 * confirmation shown when the terms are declined.
 */
class TermsAcceptance(val updatedTerms: Condition, val deleteAccount: Condition)
