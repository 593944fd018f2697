/*
 * Dagger scope annotation for user search bindings, retained at runtime.
 */
package com.evrolor.talretor.ui.usersearch

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserSearchScope
