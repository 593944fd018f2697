/*
 * Dagger component that injects UserSearchActivity, taking shared bindings from BaseSubComponent
 * and screen bindings from UserSearchModule under UserSearchScope.
 */
package com.evrolor.talretor.ui.usersearch

import com.evrolor.common.di.BaseInjector
import com.evrolor.common.di.BaseSubComponent

import dagger.Component

@UserSearchScope
@Component(dependencies = [BaseSubComponent::class], modules = [UserSearchModule::class])
interface UserSearchComponent: BaseInjector<UserSearchActivity> {
    @Component.Builder
    abstract class Builder : BaseInjector.Builder<UserSearchActivity>()
}
