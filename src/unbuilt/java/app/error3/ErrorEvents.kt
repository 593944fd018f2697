/*
 * Extension functions on ErrorType turn one error into three outputs: an ErrorRequest that reuses
 * the transaction ids, version and app URL of the request being answered, a protocol error event,
 * or a runtime error event. Both event builders also attach a record from ErrorFactory.create
 * built from the result code, transaction ids and error message.
 */
package app.error3

import app.message.ErrorRequest
import app.message.MessageRequest
import threeds.protocol.ErrorDetails
import threeds.protocol.ProtocolErrorEventImpl
import threeds.protocol.RuntimeErrorEventImpl
import app.spec.ErrorFactory
import app.spec.MessageField
import app.spec.ResultCode
import app.transaction.TransactionIds
import com.adyen.threeds2.ProtocolErrorEvent
import com.adyen.threeds2.RuntimeErrorEvent

internal fun ErrorType.toErrorRequest (
    messageRequest: MessageRequest,
    errorDetail: String?
): ErrorRequest {
    return ErrorRequest(
        this,
        messageRequest.getTransactionIds(),
        errorDetail,
        messageRequest.getMessageVersion(),
        messageRequest.getAppUrl()
    )
}

internal fun ErrorType.toProtocolErrorEvent (
    transactionIdentifiers: TransactionIds,
    errorDetail: String?,
    resultCode: ResultCode,
    field: MessageField,
    errorMessage: String?
): ProtocolErrorEvent {
    // The SDK transaction id is read once and used twice, as the event's own id and inside
    // ErrorDetails.
    return transactionIdentifiers.sdkTransactionId().let {
        // A field of MessageField.NONE is passed to ErrorFactory.create as null, so the record
        // names no field instead of carrying the NONE value.
        ProtocolErrorEventImpl(
            it,
            ErrorDetails(
                it, code(), description(), errorDetail),
            ErrorFactory.create(
                resultCode,
                if (field == MessageField.NONE) null else field,
                transactionIdentifiers,
                errorMessage
            )
        )
    }
}

internal fun ErrorType.toRuntimeErrorEvent (
    transactionIdentifiers: TransactionIds,
    errorDetail: String,
    resultCode: ResultCode,
    errorMessage: String?
): RuntimeErrorEvent {
    // Unlike the protocol event, this call passes no field to ErrorFactory.create, so its default
    // for that parameter applies.
    return RuntimeErrorEventImpl(
        code(),
        description(),
        ErrorFactory.create(
            resultCode,
            transactionIdentifiers = transactionIdentifiers,
            errorMessage = errorMessage
        )
    )
}
