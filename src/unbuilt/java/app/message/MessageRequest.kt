/*
 * Base class for outgoing protocol messages. It holds the message category, the transaction ids,
 * the version, the app URL and a mutable SDK counter. Its toJson writes the shared header fields,
 * which subclasses extend in their own toJson overrides.
 */
package app.message

import app.error3.MessageCategory
import app.json.JsonMessage
import app.spec.MessageField
import app.text.StringDecoder
import app.transaction.TransactionIds
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

@Suppress("PropertyName")
internal abstract class MessageRequest(
    private val messageType: MessageCategory,
    private val transactionIds: TransactionIds,
    private val messageVersion: String?,
    private val appUrl: String?,
) : JsonMessage {

    fun getMessageType(): MessageCategory {
        return messageType
    }

    fun getMessageVersion(): String? {
        return messageVersion
    }

    /**
     * The counter starts at 0 and is read only when toJson runs, so setSdkCounter must be called
     * before serialising for the right value to be sent.
     */
    private var sdkCounter = 0
    abstract fun isChallenge(): Boolean

    fun setSdkCounter(sdkCounter: Int) {
        this.sdkCounter = sdkCounter
    }

    fun getSdkCounter(): Int {
        return sdkCounter
    }

    fun getAppUrl(): String? {
        return appUrl
    }

    // Getter for the transaction identifiers
    fun getTransactionIds(): TransactionIds {
        return transactionIds
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(MessageField.MESSAGE_TYPE.key(), messageType.value())
            // A null messageVersion given to put adds no key here, so the version field is then
            // missing from the output.
            put(MessageField.MESSAGE_VERSION.key(), messageVersion)
            put(MessageField.THREEDS_SERVER_TRANSACTION_ID.key(), transactionIds.threeDsServerTransactionId())
            put(MessageField.ACS_TRANSACTION_ID.key(), transactionIds.acsTransactionId())
            put(MessageField.SDK_TRANSACTION_ID.key(), transactionIds.sdkTransactionId())
            // Locale.ROOT keeps the formatted counter free of any device-locale digits or
            // separators.
            put(
                MessageField.SDK_COUNTER_A_TO_S.key(),
                String.format(Locale.ROOT, StringDecoder.decode(-900879330049124L), sdkCounter)
            )
            // putOpt leaves the app URL out when it is null.
            putOpt(MessageField.THREEDS_REQUESTOR_APP_URL.key(), appUrl)
        }
    }
}
