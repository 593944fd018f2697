/*
 * An error reduced to a readable message and its category.
 */
package app.error

interface ErrorInfo {
    val message: String

    val errorType: ErrorType
}
