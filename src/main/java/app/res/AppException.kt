/*
 * Abstract base throwable for app errors; the message constructor wraps its text in a cause
 * Throwable.
 */
package app.res

abstract class AppException(e: Throwable? = null): Throwable(e) {

    constructor(msg: String): this(Throwable(msg))
}
