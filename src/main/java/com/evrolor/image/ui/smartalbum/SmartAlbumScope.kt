/*
 * Dagger scope annotation, kept at runtime, for bindings created once per smart-album component.
 */
package com.evrolor.image.ui.smartalbum

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class SmartAlbumScope
