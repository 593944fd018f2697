/*
 * Compose counterpart of showAsAlert: it reads the current context and renders the error alert
 * through AlertUtil.
 */
package app.gallery

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.base.BaseActivity
import extensions.getActivity
import app.ui.AlertUtil

/**
 * Show an alert dialog representing the error
 */
@Composable
fun ErrorDisplayable.ShowAsAlert(
    onPositive: (() -> Unit)? = null,
    onNeutral: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // When the context is not a BaseActivity, tracking and the neutral button are both null, while
    // the message and title still come from the context.
    val activity = context.getActivity() as? BaseActivity

    AlertUtil.ShowErrorAlert(
        trackingHelper = activity?.trackingHelper,
        message = getMessage(context),
        title = getTitle(context),
        onPositive = onPositive,
        neutralButton = activity?.let {
            getNeutralButton(it)
        },
        onNeutral = onNeutral
    )
}
