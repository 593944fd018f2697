package com.evrolor.talretor.services

import com.evrolor.common.di.module.NetworkModule
import com.evrolor.common.di.module.RepositoryModule
import com.evrolor.image.ImageUploadService

import dagger.Component

import javax.inject.Singleton

/**
 * Retrofit comes from NetworkModule; UploadModule depends on it being present.
 */
@Singleton
@Component(modules = [(NetworkModule::class), (RepositoryModule::class), (UploadModule::class)])
interface UploadComponent {
    fun inject(service: ImageUploadService)
}
