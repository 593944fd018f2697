/*
 * Exposes logging entry points at several levels. The tagged variants return Unit without using
 * their arguments, and the untagged ones forward with a null tag, so no output is produced.
 */
package app.ui

object Logger {
    @JvmStatic
    fun logDebug(msg: String) = logDebugTagged(msg = msg)

    @JvmStatic
    fun logWarning(msg: String) = logWarningTagged(msg = msg)

    @JvmStatic
    fun logVerboseTagged(tag: String? = null, msg: String, throwable: Throwable? = null) = Unit

    @JvmStatic
    fun logWarningTagged(tag: String? = null, msg: String, throwable: Throwable? = null) = Unit

    @JvmStatic
    fun logDebugTagged(tag: String? = null, msg: String, throwable: Throwable? = null) = Unit

    @JvmStatic
    fun logInfoTagged(tag: String? = null, msg: String, throwable: Throwable? = null) = Unit

    @JvmStatic
    fun logErrorTagged(tag: String? = null, msg: String, throwable: Throwable? = null) = Unit

    fun logWithTag(tag: String?, msg: String) = Unit
}
