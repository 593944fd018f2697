/*
 * Launches OrderCancellationActivity with an order id and reports whether it ended with RESULT_OK.
 */
package com.evrolor.print.ui.shop.ordercancel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evrolor.print.ui.shop.ordercancel.OrderCancellationActivity.Companion.orderId

class OrderCancellationContract : ActivityResultContract<Int, Boolean>() {

override fun createIntent(context: Context, input: Int): Intent {
return Intent(context, OrderCancellationActivity::class.java).apply {
// Written through the extension property declared in the activity's companion.
orderId = input
}
}

override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
// Every other code, including a plain back press, gives false.
return resultCode == Activity.RESULT_OK
}

}
