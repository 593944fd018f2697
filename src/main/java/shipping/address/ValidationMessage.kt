/*
 * Closed set of message forms: a string resource id, a required-field resource id, or literal
 * text.
 */
package shipping.address

import androidx.annotation.StringRes

sealed class ValidationMessage {
    data class StringResourceId(@StringRes val errorStringResId: Int) : ValidationMessage()
    data class Required(@StringRes val errorStringResId: Int) : ValidationMessage()
    data class Text(val errorMessage: String) : ValidationMessage()
}
