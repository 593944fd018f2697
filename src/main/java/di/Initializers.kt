package di

import app.di2.CompletionCallback
import javax.inject.Inject

/**
 * Runs the startup tasks that the graph contributes to its set of callbacks, once each, in the
 * order of their contribution.
 */
class Initializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards CompletionCallback>,
) {

    fun initialize() {
        initializers.forEach { it.notifyDone() }
    }
}
