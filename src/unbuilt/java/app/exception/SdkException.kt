/*
 * An exception that carries the error type, the result code and a message field beside its text;
 * the field defaults to MessageField.NONE, and @JvmOverloads gives Java callers a three-argument
 * constructor as well.
 */
package app.exception

import app.error3.ErrorType
import app.spec.MessageField
import app.spec.ResultCode

/**
 * Exception carrying the error type, result code and related message field
 */
class SdkException @JvmOverloads constructor(
    message: String,
    private val errorType: ErrorType,
    private val resultCode: ResultCode,
    private val messageField: MessageField = MessageField.NONE,
) : Exception(message) {

    fun getErrorType(): ErrorType {
        return errorType
    }

    fun getMessageField(): MessageField {
        return messageField
    }

    fun getResultCode(): ResultCode {
        return resultCode
    }
    companion object
}
