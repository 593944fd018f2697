/*
 * Dagger component that injects RegisterActivity from BaseSubComponent and RegisterModule.
 * RegisterScope matches the module's providers, giving one instance of each per component.
 */
package com.evrolor.auth.di

import com.evrolor.auth.ui.register.RegisterActivity
import com.evrolor.common.di.BaseInjector
import com.evrolor.common.di.BaseSubComponent

import dagger.Component

@RegisterScope
@Component(dependencies = [BaseSubComponent::class],
        modules = [RegisterModule::class])
interface RegisterComponent : BaseInjector<RegisterActivity> {

    @Component.Builder
    abstract class Builder : BaseInjector.Builder<RegisterActivity>()

}
