/*
 * Empty Dagger module that TripStartComponent installs and that provides no bindings.
 */
package com.evrolor.talretor.ui.tripstart

import dagger.Module

@Module
object TripStartModule
