package com.evrolor.common.ui.state

import app.gallery.ErrorDisplayable

/**
 * The state of a screen or a part of it: still loading (Content, with the data it may already
 * hold as pending), Loaded with its data, or an Error that keeps the last data beside it.
 * The older names of these states (Loading, Success, UiStateSuccess, UiStateLoaded, Empty,
 * UiStateEmpty, Initial, Idle, UiStateError) stand for the same three classes.
 */
sealed class UiState<out T> {

    /** The data this state holds, null while nothing has loaded yet. */
    abstract val data: T?

    open val value: T? get() = data

    open val content: T? get() = data

    open val model: T? get() = data

    fun valueOrNull(): T? = data

    fun dataOrNull(): T? = data

    /** Loading, with the data that was there before (or nothing). */
    class Content<out T>(val pending: T? = null) : UiState<T>() {
        override val data: T? get() = pending
    }

    class Loaded<out T>(override val data: T) : UiState<T>() {
        override val value: T get() = data
        override val content: T get() = data
        override val model: T get() = data
    }

    /**
     * A failure to show; [data] is what was shown before it. A [retry], when given, is offered
     * with the error.
     */
    class Error<out T>(
        val error: ErrorDisplayable,
        override val data: T? = null,
        val retry: (() -> Unit)? = null,
    ) : UiState<T>() {
        val displayable: ErrorDisplayable get() = error

        val errorDisplayable: ErrorDisplayable get() = error
    }

    fun isLoading(): Boolean = this is Content

    fun isLoaded(): Boolean = this is Loaded

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as UiState<*>
        if (this is Error && other is Error<*> && (error != other.error || retry != other.retry)) return false
        return data == other.data
    }

    override fun hashCode(): Int = 31 * javaClass.hashCode() + (data?.hashCode() ?: 0)

    override fun toString(): String = when (this) {
        is Content -> "Content(pending=$pending)"
        is Loaded -> "Loaded(data=$data)"
        is Error -> "Error(error=$error, data=$data)"
    }

    typealias Loading<T> = Content<T>
    typealias Empty<T> = Content<T>
    typealias UiStateEmpty<T> = Content<T>
    typealias Initial<T> = Content<T>
    typealias Idle<T> = Content<T>
    typealias Success<T> = Loaded<T>
    typealias UiStateSuccess<T> = Loaded<T>
    typealias UiStateLoaded<T> = Loaded<T>
    typealias UiStateError<T> = Error<T>
}
