/*
 * Dagger root graph for the print build: it follows the journal setup but swaps in PrintModule,
 * injects BaseApplication and exposes the PrintSubComponent builder, so that subcomponent gets the
 * app, network and repository bindings.
 */
package com.evrolor.talretor.components

import com.evrolor.common.base.BaseApplication
import com.evrolor.common.di.AppModule
import com.evrolor.common.di.module.NetworkModule
import com.evrolor.common.di.module.RepositoryModule
import com.evrolor.print.di.PrintSubComponent
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AppModule::class,
        NetworkModule::class,
        RepositoryModule::class,
        PrintModule::class
    ]
)
interface PrintComponent : AndroidInjector<BaseApplication> {
    fun printSubComponentBuilder(): PrintSubComponent.Builder

    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<BaseApplication>()
}
