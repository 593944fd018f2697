package com.evrolor.common

/**
 * Wraps a value that is handled once, e.g. a navigation or an alert posted through a LiveData or
 * a flow: the first reader takes it, later readers (after a rotation) get null.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content, once; null after it has been handled. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** Same as [getContentIfNotHandled]. */
    fun consume(): T? = getContentIfNotHandled()

    /** The content, even when it has been handled already. */
    fun peekContent(): T = content
}
