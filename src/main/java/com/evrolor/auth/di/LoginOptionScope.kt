package com.evrolor.auth.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * Used for the scope in which one instance of a Provides method is created.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginOptionScope
