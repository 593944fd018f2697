package app.res

import java.io.Serializable

/**
 * Represents the result of an operation.
 * It can either be a [Success] or a [Failure].
 */
sealed class Outcome : Serializable {

    /** @property value The payload returned on a successful operation. */
    class Success(val value: Any?): Outcome()

    /** @property value The payload returned on a failed operation. */
    class Failure(val value: Any?): Outcome()
}
