package app.providers

import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Gives composables hosted in an activity the assisted factory of the sign-up options view model.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface SignUpScreenViewModelFactoryProvider {
    val signUpScreenViewModelFactory: SignUpScreenViewModel.AssistedFactory
}
