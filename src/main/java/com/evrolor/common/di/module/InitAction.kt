/*
 * Runtime-retained marker annotation for functions and property getters; InitModule tags its
 * set-contributed init lambdas with it.
 */
package com.evrolor.common.di.module

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class InitAction
