/*
 * Dagger subcomponent that hands out IntentHelper and FirebasePerfHelper; its builder sets no
 * inputs, so build() can be called directly.
 */
package com.evrolor.common.di.module

import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.tracking.FirebasePerfHelper
import dagger.Subcomponent

@Subcomponent
interface AppSubComponent {
    fun getIntentHelper(): IntentHelper

    fun getPerformanceHelper(): FirebasePerfHelper

    @Subcomponent.Builder
    interface Builder {
        fun build(): AppSubComponent
    }
}
