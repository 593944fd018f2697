package ui.signupoptions

import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import kotlinx.coroutines.CoroutineScope

// Effect that notifies the view model once the view was created
internal class SignUpSheetResumeEffect(
    private val viewModel: SignUpScreenViewModel,
) : suspend CoroutineScope.() -> Unit {

    /**
     * The scope argument is unused; the view model is notified each time the effect is launched.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.onViewCreated()
    }

}
