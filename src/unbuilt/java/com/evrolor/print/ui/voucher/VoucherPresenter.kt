/*
 * Loads the voucher options for one order article, or for the order when the article id is not
 * positive, and keeps them as selection state. It also formats those options as prices and posts
 * the chosen voucher back. loadVouchers disables the activity's button and enqueues the request.
 * loadedVouchers fills orderId, voucherValues, selectedValueIdx, voucherTypeId and voucherValue,
 * then waits for the currency rate before building displayValues and calling onSuccess.
 * applyVoucher sends voucherTypeId and voucherValue and, on the order path, the stored orderId, so
 * it relies on a load having finished first. Its callback gets orderId on success and 0 otherwise.
 */
package com.evrolor.print.ui.voucher

import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.print.network.requests.OrderVoucherRequest
import com.evrolor.print.network.responses.OrderVoucherResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoucherPresenter (private val activity: VoucherActivity) {

    /**
     * Created on first access from the activity's Retrofit instance; here it is used only for the
     * currency rate lookup.
     */
    internal val iCommonAPI: ICommonAPI by lazy { activity.retrofit.create(ICommonAPI::class.java) }

    /**
     * Selection state written by loadedVouchers; displayValues lines up index for index with
     * voucherValues.
     */
    var selectedValueIdx: Int = 0
    var voucherTypeId: Int = 0
    var voucherValue: Int = 0
    var voucherValues: ArrayList<Int>? = null
    var displayValues: Array<String>? = null

    /**
     * Comes from the last loaded response; applyVoucher uses it as the order path id and as its
     * success result.
     */
    private var orderId: Int = 0

    fun loadVouchers(orderArticleId: Int, onSuccess: (OrderVoucherResponse) -> Unit) {
        // The button comes back on only in loadedVouchers, so after a failed or unsuccessful
        // response it stays disabled.
        activity.setButtonEnabled(false)

        if (orderArticleId > 0) {
            activity.iPrintAPI.getArticleVoucher(orderArticleId).enqueue(object: Callback<OrderVoucherResponse> {
                override fun onResponse(call: Call<OrderVoucherResponse>, response: Response<OrderVoucherResponse>) {
                    loadedVouchers(response, onSuccess)
                }

                override fun onFailure(call: Call<OrderVoucherResponse>, throwable: Throwable) {
                    // On a network failure onSuccess is never called, so the caller gets no
                    // result.
                    NetworkUtil.onNoConnectivityError(activity)
                }
            })
        } else {
            activity.iPrintAPI.getArticleVoucher().enqueue(object: Callback<OrderVoucherResponse> {
                override fun onResponse(call: Call<OrderVoucherResponse>, response: Response<OrderVoucherResponse>) {
                    loadedVouchers(response, onSuccess)
                }

                override fun onFailure(call: Call<OrderVoucherResponse>, throwable: Throwable) {
                    NetworkUtil.onNoConnectivityError(activity)
                }
            })
        }
    }

    private fun loadedVouchers(response: Response<OrderVoucherResponse>, onSuccess: (OrderVoucherResponse) -> Unit) {
        // The response is dropped if the activity is no longer active.
        if (activity.isActive && response.isSuccessful) {
            activity.setButtonEnabled(true)

            val result = response.body()!!

            orderId = result.orderId
            voucherValues = result.values
            // Example: with values [10, 20, 50] and a current value of 20, the index is 1 and
            // voucherValue becomes 20.
            selectedValueIdx = voucherValues!!.indexOf(result.value)
            voucherTypeId = result.voucherTypeId
            voucherValue = voucherValues!![selectedValueIdx]

            // onSuccess runs inside the rate callback, so displayValues is already set when the
            // caller receives the result.
            PriceHelper.initCurrencyRate(iCommonAPI) { currencyItem ->

                displayValues = voucherValues!!.map {
                    PriceHelper.formattedPrice(it, currencyItem, false)
                }.toTypedArray()

                onSuccess(result)
            }

        }
    }

    fun applyVoucher(orderArticleId: Int, onSuccess: (Int) -> Unit) {
        // Built from whatever voucherTypeId and voucherValue hold at call time.
        val voucherRequest = OrderVoucherRequest(voucherTypeId, voucherValue)

        if (orderArticleId > 0) {

            activity.iPrintAPI.postArticleVoucher(orderArticleId, voucherRequest).enqueue(object: Callback<OrderVoucherResponse> {
                override fun onResponse(call: Call<OrderVoucherResponse>, response: Response<OrderVoucherResponse>) {
                    // 0 means failure; a success returns the orderId from the earlier load, not
                    // anything from this response.
                    onSuccess(if (response.isSuccessful) orderId else 0)
                }

                override fun onFailure(call: Call<OrderVoucherResponse>, throwable: Throwable) {
                    onSuccess(0)
                }
            })

        } else {

            activity.iPrintAPI.postOrderVoucher(orderId, voucherRequest).enqueue(object: Callback<OrderVoucherResponse> {
                override fun onResponse(call: Call<OrderVoucherResponse>, response: Response<OrderVoucherResponse>) {
                    onSuccess(if (response.isSuccessful) orderId else 0)
                }

                override fun onFailure(call: Call<OrderVoucherResponse>, throwable: Throwable) {
                    onSuccess(0)
                }
            })

        }
    }

}
