/*
 * Dagger root graph for the journal build: a singleton component that combines the app, network,
 * repository and journal modules, injects BaseApplication, and hands out builders for the app and
 * image subcomponents so they share its bindings.
 */
package com.evrolor.talretor.components

import com.evrolor.common.base.BaseApplication
import com.evrolor.common.di.AppModule
import com.evrolor.common.di.ImageSubComponent
import com.evrolor.common.di.module.AppSubComponent
import com.evrolor.common.di.module.NetworkModule
import com.evrolor.common.di.module.RepositoryModule
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AppModule::class,
        NetworkModule::class,
        RepositoryModule::class,
        JournalModule::class
    ]
)
interface JournalComponent : AndroidInjector<BaseApplication> {
    fun appSubComponentBuilder(): AppSubComponent.Builder
    fun imageSubComponentBuilder(): ImageSubComponent.Builder

    /**
     * Built through AndroidInjector.Builder, which binds the BaseApplication instance into the
     * graph before build.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<BaseApplication>()
}
