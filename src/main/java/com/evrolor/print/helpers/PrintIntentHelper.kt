package com.evrolor.print.helpers

import android.content.Intent
import app.base.BaseActivity
import com.evrolor.common.CommonConst
import com.evrolor.print.ui.shopping.ShoppingActivity

object PrintIntentHelper {

    /**
     * Open the shopping module
     */
    fun openShoppingCart(activity: BaseActivity, orderId: Int, isClearTop: Boolean) {
        val openShopping = Intent(activity, ShoppingActivity::class.java)

        // Clear the activities on top of the shopping screen
        if (isClearTop) {
            // With CLEAR_TOP, an existing ShoppingActivity in the task is brought forward and
            // everything above it is finished.
            openShopping.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Set the order ID
        openShopping.putExtra(CommonConst.EXTRA_ORDER_ID, orderId)

        // The result arrives in onActivityResult under request code 1026, so the caller must match
        // on that value.
        activity.startActivityForResult(
            openShopping,
            CommonConst.REQUEST_CODE_SHOPPING_CART
        )
    }
}
