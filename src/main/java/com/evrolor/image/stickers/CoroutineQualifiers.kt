package com.evrolor.image.stickers

import javax.inject.Qualifier

/** Marks the application-wide coroutine scope, whose jobs outlive a single screen. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ExternalScope

/** Marks the main-thread coroutine dispatcher. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher

/** Marks the coroutine dispatcher for blocking input and output. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
