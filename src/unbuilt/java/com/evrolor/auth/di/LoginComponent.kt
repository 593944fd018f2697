/*
 * Dagger component that injects LoginOptionsActivity, drawing bindings from BaseSubComponent and
 * LoginModule. Its LoginOptionScope matches the providers' scope, so each binding is created once
 * per component.
 */
package com.evrolor.auth.di

import com.evrolor.auth.ui.loginoptions.LoginOptionsActivity
import com.evrolor.common.di.BaseInjector
import com.evrolor.common.di.BaseSubComponent

import dagger.Component

@LoginOptionScope
@Component(dependencies = [BaseSubComponent::class],
        modules = [LoginModule::class])
interface LoginComponent : BaseInjector<LoginOptionsActivity> {

    @Component.Builder
    abstract class Builder : BaseInjector.Builder<LoginOptionsActivity>()

}
