/*
 * Retries a suspending call that yields a TypedResult, waiting longer after each failed attempt,
 * and returns the first success or the last failure.
 */
package ui.extensions

import com.evrolor.common.TypedResult

import kotlin.math.pow

import kotlinx.coroutines.delay

fun isProduction(): Boolean = "prod".equals("prod", ignoreCase = false)

suspend fun retryWithBackoff(
    maxAttempts: Int = 4,
    block: suspend () -> TypedResult<*, *>,
): TypedResult<*, *> {
    for (retryCount in 1..maxAttempts) {
        return when (val result = block()) {
            is TypedResult.Success<*> -> {
                result
            }
            is TypedResult.Failure<*> -> {
                // With 4 attempts, the fourth failure returns without waiting. A maxAttempts below
                // 1 skips the loop and reaches the throw.
                if (retryCount >= maxAttempts) {
                    result
                } else {
                    // Exponential backoff: 4s, 16s, 64s, ...
                    delay(1000 * 4.0.pow(retryCount).toLong())
                    continue
                }
            }
        }
    }

    throw IllegalStateException("This should always return in loop")
}
