/*
 * The error message adds the error code, component, description, message type and detail to the
 * common header, and it reports itself as not a challenge.
 */
package app.message

import app.error3.ErrorType
import app.error3.MessageCategory
import app.spec.MessageField
import app.text.StringDecoder
import app.transaction.TransactionIds
import org.json.JSONException

@Suppress("PropertyName", "CanBeParameter")
internal class ErrorRequest (
    private val error: ErrorType,
    transactionIds: TransactionIds, // 3DS Server, ACS and SDK transaction IDs
    private val errorDetail: String?,
    messageVersion: String?,
    appUrl: String?,
) : MessageRequest(MessageCategory.ERROR, transactionIds, messageVersion, appUrl) {

    override fun isChallenge(): Boolean {
        return false
    }
    @Throws(JSONException::class)
    override fun toJson() = super.toJson().apply {
        put(MessageField.ERROR_CODE.key(), error.code())
        put(MessageField.ERROR_COMPONENT.key(), StringDecoder.decode(-900698941422692L))
        put(MessageField.ERROR_DESCRIPTION.key(), error.description())
        put(MessageField.ERROR_MESSAGE_TYPE.key(), StringDecoder.decode(-900707531357284L))
        // With org.json, putting a null errorDetail removes the key, so the detail is simply left
        // out when absent.
        put(MessageField.ERROR_DETAIL.key(), errorDetail)
    }
}
