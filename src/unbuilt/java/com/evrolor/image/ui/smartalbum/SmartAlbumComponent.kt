/*
 * Dagger component that injects SmartAlbumFragment, using shared bindings from BaseSubComponent
 * plus the smart-album and external network modules, with its own bindings held in
 * SmartAlbumScope.
 */
package com.evrolor.image.ui.smartalbum

import com.evrolor.common.di.BaseInjector
import com.evrolor.common.di.BaseSubComponent
import com.evrolor.common.di.module.ExternalNetworkModule

import dagger.Component

@Component(
    dependencies = [BaseSubComponent::class],
    modules = [SmartAlbumModule::class, ExternalNetworkModule::class]
)
@SmartAlbumScope
interface SmartAlbumComponent : BaseInjector<SmartAlbumFragment> {

    @Component.Builder
    abstract class Builder : BaseInjector.Builder<SmartAlbumFragment>()
}
