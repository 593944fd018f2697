/*
 * Dagger component for TripStartActivity, scoped by TripStartScope, that gets its dependencies
 * from BaseSubComponent and installs the empty TripStartModule.
 */
package com.evrolor.talretor.ui.tripstart

import com.evrolor.common.di.BaseInjector
import com.evrolor.common.di.BaseSubComponent
import dagger.Component

@TripStartScope
@Component(dependencies = [(BaseSubComponent::class)], modules = arrayOf(TripStartModule::class))
interface TripStartComponent : BaseInjector<TripStartActivity> {

    /**
     * Builder that Dagger implements to build this component from the BaseInjector builder
     * contract.
     */
    @Component.Builder
    abstract class Builder : BaseInjector.Builder<TripStartActivity>()
}
