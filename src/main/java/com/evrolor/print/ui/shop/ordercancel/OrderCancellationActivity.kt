/*
 * Hosts the Compose order cancellation screen and turns the view model's one-shot events into
 * dialogs, a contact form or an alert. onCreate draws edge to edge, applies the theme by the dark
 * mode flag and observes three event streams. Each handler first calls consume(); a null result
 * means there is nothing to handle, so the handler does nothing. On success the result is set to
 * RESULT_OK and the activity finishes only when the dialog's positive button is pressed.
 */
package com.evrolor.print.ui.shop.ordercancel

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import app.gallery.ErrorDisplayable
import app.res.ViewEvent
import extras.RequiredIntIntentExtra
import javax.inject.Inject
import app.model.OrderCancelResponse
import ordercancel.HiltOrderCancellationActivity
import ordercancel.OrderCancelViewModel
import app.resources6.StringIds
import app.theme2.AppTheme as TalretorTheme
import app.ui.AlertUtil

@AndroidEntryPoint
class OrderCancellationActivity : HiltOrderCancellationActivity() {

@Inject lateinit var intentHelper: IntentHelper
@Inject lateinit var featureFlagsProvider: FeatureFlagsProvider

companion object {
private val ORDER_ID_EXTRA = RequiredIntIntentExtra("orderId")
/**
 * Delegated extension property, so both the contract (setting it) and this activity (reading it)
 * use the same required int extra.
 */
internal var Intent.orderId by ORDER_ID_EXTRA
}

private val viewModel by viewModels<OrderCancelViewModel>()

override fun onCreate(savedInstanceState: Bundle?) {
super.onCreate(savedInstanceState)

// Lets the content draw behind the system bars.
WindowCompat.setDecorFitsSystemWindows(window, false)

setContent {
TalretorTheme(darkTheme = featureFlagsProvider.isDarkModeEnabled) {
OrderCancellationScreen(
viewModel = viewModel,
onClose = onBackPressedDispatcher::onBackPressed
)
}
}

trackingHelper.trackScreen("OrderCancel")

viewModel.cancelSuccess.observe(this) { onCancelSuccess(it) }
viewModel.supportRequired.observe(this) { onSupportRequired(it) }
viewModel.cancelError.observe(this) { onCancelError(it) }
}

private fun onCancelSuccess(event: ViewEvent<OrderCancelResponse>) {
event.consume()?.run {
hideProgressDialog()
// OrderCancellationContract turns RESULT_OK into true for the caller.
setResult(RESULT_OK)
showErrorAndFinish(status)
}
}

private fun onSupportRequired(event: ViewEvent<Unit>) {
event.consume() ?: return
// For order 42 the subject is the cancel title followed by ": #42".
intentHelper.openContactUs(this, "${getString(StringIds.order_cancel_title)}: #${getIntent().orderId}")
}

private fun onCancelError(event: ViewEvent<ErrorDisplayable>) {
event.consume()?.run {
hideProgressDialog()
showAsAlert(this@OrderCancellationActivity)
}
}

private fun showErrorAndFinish(msg: String) {
// Not cancelable, so the positive button is the only way to close this dialog.
AlertUtil.showDialog(
context = this,
message = msg,
positive = { _, _ -> finish() },
cancelable = false,
canceledOnTouchOutside = false
)
}

}
