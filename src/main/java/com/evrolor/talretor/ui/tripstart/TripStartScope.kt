/*
 * Dagger scope annotation tying bindings to one TripStartComponent instance.
 */
package com.evrolor.talretor.ui.tripstart

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TripStartScope {
}
