/*
 * Dagger scope annotation, kept at runtime, for settings-component bindings.
 */
package com.evrolor.talretor.ui.settings

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
