package com.evrolor.talretor.ui.timeline

/** Adapts a Kotlin function to a [Runnable]. */
internal class Function0Runnable(private val function: () -> Unit) : Runnable {
    /**
     * Calls the wrapped function every time run is invoked.
     */
    override fun run() = function()
}
