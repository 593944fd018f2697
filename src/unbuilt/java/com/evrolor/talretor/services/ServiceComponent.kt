/*
 * Dagger singleton component that injects SyncService using ServiceModule's bindings.
 */
package com.evrolor.talretor.services

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(ServiceModule::class)])
interface ServiceComponent {
    fun inject(service: SyncService)
}
