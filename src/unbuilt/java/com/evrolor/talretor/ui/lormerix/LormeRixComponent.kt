/*
 * Dagger component for the LormeRix activity, built on BaseSubComponent and scoped so that its
 * module's scoped bindings are shared per instance.
 */
package com.evrolor.talretor.ui.lormerix

import com.evrolor.common.di.BaseInjector
import com.evrolor.common.di.BaseSubComponent
import dagger.Component

@MangeEntryScope
@Component(dependencies = [BaseSubComponent::class], modules = [LormeRixModule::class])
interface LormeRixComponent : BaseInjector<LormeRixActivity> {

    @Component.Builder
    abstract class Builder : BaseInjector.Builder<LormeRixActivity>()
}
