/*
 * Lists the sync failure kinds, each pairing a display message with an ErrorType category; PARSE,
 * PERMANENT and PATH all map to ErrorType.PERMANENT, while UNCLASSIFIED and MISSING_PERMISSIONS
 * map to the same-named categories.
 */
package app.error

enum class SyncErrorType(override val message: String): ErrorInfo {
    PARSE("Parsing Error") {
        override val errorType: ErrorType
            get() = ErrorType.PERMANENT
    },
    PERMANENT("Permanent Server Error") {
        override val errorType: ErrorType
            get() = ErrorType.PERMANENT
    },
    PATH("Missing Path Error") {
        override val errorType: ErrorType
            get() = ErrorType.PERMANENT
    },
    UNCLASSIFIED("Unclassified Error") {
        override val errorType: ErrorType
            get() = ErrorType.UNCLASSIFIED
    },
    MISSING_PERMISSIONS("Missing permissions") {
        override val errorType: ErrorType
            get() = ErrorType.MISSING_PERMISSIONS
    };

    /**
     * Abstract, so each constant must supply its category in its own body.
     */
    abstract override val errorType: ErrorType
}
