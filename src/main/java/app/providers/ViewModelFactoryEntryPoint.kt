package app.providers

import com.evrolor.auth.ui.register.RegisterInfoViewModel
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Gives composables hosted in an activity the assisted factories of the view models that take
 * arguments of their own (the sign-up flow's register-info step).
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
internal interface ViewModelFactoryEntryPoint {
    fun registerInfoViewModelFactory(): RegisterInfoViewModel.AssistedFactory
}
