/*
 * Dagger component that injects SettingsActivity, with base bindings from BaseSubComponent and
 * settings bindings from SettingsModule, under SettingsScope.
 */
package com.evrolor.talretor.ui.settings

import com.evrolor.common.di.BaseInjector
import com.evrolor.common.di.BaseSubComponent

import dagger.Component

@SettingsScope
@Component(dependencies = arrayOf(BaseSubComponent::class),
    modules = arrayOf(SettingsModule::class))
interface SettingsComponent : BaseInjector<SettingsActivity> {
    @Component.Builder
    abstract class Builder : BaseInjector.Builder<SettingsActivity>()
}
