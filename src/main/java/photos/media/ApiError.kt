/*
 * Sorts API failures into a fixed set of ErrorInfo values, each pairing a display message with an
 * error type. RESOURCE_EXHAUSTED, INTERNAL, UNAVAILABLE and OFFLINE are TEMPORARY, five constants
 * are PERMANENT, and OTHERS is UNCLASSIFIED.
 */
package photos.media

import app.error.ErrorInfo
import app.error.ErrorType

/**
 * Each constant sets errorType in its own body instead of through a constructor parameter.
 */
enum class ApiError(override val message: String) : ErrorInfo {

    RESOURCE_EXHAUSTED(message = "Resource Exhausted") {
        override val errorType: ErrorType
            get() = ErrorType.TEMPORARY
    },

    INTERNAL(message = "Internal Server Error") {
        override val errorType: ErrorType
            get() = ErrorType.TEMPORARY
    },

    UNAVAILABLE(message = "Unavailable Error") {
        override val errorType: ErrorType
            get() = ErrorType.TEMPORARY
    },

    OFFLINE(message = "Offline") {
        override val errorType: ErrorType
            get() = ErrorType.TEMPORARY
    },

    PERMISSION_DENIED(message = "Permission Denied") {
        override val errorType: ErrorType
            get() = ErrorType.PERMANENT
    },

    AUTH(message = "Auth Error") {
        override val errorType: ErrorType
            get() = ErrorType.PERMANENT
    },

    PERMANENT(message = "Permanent Error") {
        override val errorType: ErrorType
            get() = ErrorType.PERMANENT
    },

    UNAUTHENTICATED(message = "Unauthenticated 401 Error") {
        override val errorType: ErrorType
            get() = ErrorType.PERMANENT
    },

    PARSE(message = "Parsing Error") {
        override val errorType: ErrorType
            get() = ErrorType.PERMANENT
    },

    /**
     * Catch-all for failures that match no other constant, and the only one typed UNCLASSIFIED.
     */
    OTHERS(message = "Other Errors") {
        override val errorType: ErrorType
            get() = ErrorType.UNCLASSIFIED
    }
}
