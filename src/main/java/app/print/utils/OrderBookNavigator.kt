/*
 * Routes the user from an order to the book editor, the shopping cart or the photo upload screen.
 * navigateToOrderArticle chooses the path. Pending uploads go to the upload screen first, and a
 * missing server order id is resolved from a local id. A known id is posted to PrintService inside
 * the activity's coroutine scope while a progress dialog is shown. The companion holds the
 * BookActivity launcher and the helpers that scale page dimensions to a canvas.
 */
package app.print.utils

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.di2.ServiceRunner
import app.print.api.PrintService
import app.remoteimage.ImageElementsHelper
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.print.beans.Page
import com.evrolor.print.ui.PhotoUploadActivity
import com.evrolor.print.ui.article.book.BookActivity
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OrderBookNavigator @javax.inject.Inject constructor(
    private val serviceRunner: ServiceRunner,
    private val imageElementsHelper: ImageElementsHelper,
    val intentHelper: IntentHelper,
    val iPrintAPI: PrintService
) {

    fun navigateToOrderArticle(activity: BaseActivity, orderId: Int, localOrderId: Int = 0) {
        // A pending upload takes precedence over every id check below. The upload screen receives
        // the local id and the article filter.
        if (imageElementsHelper.uploadCount > 0) {
            val intent = Intent(activity, PhotoUploadActivity::class.java)
            intent.putExtra(CommonConst.EXTRA_FILTER_TYPE, "article")
            intent.putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, localOrderId)
            activity.startActivity(intent)
        } else {
            activity.showProgressDialog()
            // Without a server id, the local id is resolved first. A zero local id, or one that
            // does not resolve, hides the dialog and ends the call.
            if (orderId == 0) {
                if (localOrderId == 0) {
                    activity.hideProgressDialog()
                    return
                }
                val consumedOrderId = imageElementsHelper.resolveIndex(localOrderId)
                if (consumedOrderId == null) {
                    activity.hideProgressDialog()
                    return
                }
                // A resolved id of 0 starts the trip update service with the local id. The
                // recursive call then gets orderId 0 and localOrderId 0, so it only shows and
                // hides the dialog. A non-zero id takes the network branch instead.
                if (consumedOrderId == 0) {
                    val bundle = Bundle()
                    bundle.putInt(CommonConst.EXTRA_LOCAL_TRIP_ID, localOrderId)
                    serviceRunner.runService(arrayOf(CommonConst.ACTION_BOOK_ORDER_TRIP_UPDATE), bundle, false)
                }
                navigateToOrderArticle(activity, consumedOrderId)
            } else {
                activity.launch {
                    val result = iPrintAPI.postOrderTrip(orderId)
                    // If the activity's scope was cancelled during the request, nothing more runs,
                    // and the dialog is not hidden here.
                    if (!activity.isActive) return@launch
                    activity.hideProgressDialog()
                    when (result) {
                        is TypedResult.Success -> {
                            // Status 1 opens the book editor with the returned ids, and any other
                            // status opens the shopping cart.
                            if (result.value.article.status == 1) {
                                startBookActivity(
                                    activity,
                                    result.value.article.orderArticleId,
                                    result.value.orderId
                                )
                            } else {
                                intentHelper.openShoppingCart(activity, false)
                            }
                        }

                        is TypedResult.Failure -> {
                            result.error.showAsAlert(activity)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Passes both ids as extras and adds the suggestion extra only when one is given.
         */
        fun startBookActivity(
            activity: BaseActivity,
            orderArticleId: Int,
            orderId: Int,
            suggestionModel: SmartSuggestionModel? = null
        ) {

            val intent = Intent(activity, BookActivity::class.java)
            intent.putExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID, orderArticleId)
            intent.putExtra(CommonConst.EXTRA_ORDER_ID, orderId)
            if (suggestionModel != null) {
                intent.putExtra("extra_suggestion", suggestionModel)
            }
            activity.startActivity(intent)
        }

        /**
         * Computes size × resolutionFactor / constraint. For example, size 2000, constraint 1000
         * and factor 2 give 4.
         */
        fun scaleForSize(size: Float, constraint: Float, resolutionFactor: Double): Float {
            val constraintInScaleUnit = constraint / resolutionFactor
            return (size / constraintInScaleUnit).toFloat()
        }

        /**
         * Starts from the width-based scale and switches to the height-based scale when the page
         * height at that scale reaches canvasHeight. For example, with factor 1, a 1000x2000 page
         * on a 500x500 canvas has a width scale of 2. The height at that scale is 1000, which is
         * at least 500, so the result is 2000/500 = 4.
         */
        fun calcFitScale(
            pageWidth: Float,
            pageHeight: Float,
            canvasWidth: Float,
            canvasHeight: Float,
            resolutionFactor: Double
        ): Float {
            val scaleToFitPage = scaleForSize(
                pageWidth,
                canvasWidth,
                resolutionFactor
            )

            val pageHeightAtThisScale = pageHeight / scaleToFitPage
            return if (pageHeightAtThisScale >= canvasHeight) {
                scaleForSize(
                    pageHeight,
                    canvasHeight,
                    resolutionFactor
                )
            } else {
                scaleToFitPage
            }
        }

        fun pageFitScale(
            page: Page?,
            canvasWidth: Float,
            canvasHeight: Float,
            resolutionFactor: Double
        ): Float {
            // A null page yields 0 instead of a scale.
            return page?.run { calcFitScale(width, height, canvasWidth, canvasHeight, resolutionFactor) }
                ?: 0.0f
        }

        /**
         * Makes the same choice as calcFitScale, but the width-based scale uses half the canvas
         * width. For example, with factor 1, a 1000x1000 page on a 1000x800 canvas gives 1000/500
         * = 2. The height at that scale is 500, which is below 800, so 2 is returned.
         */
        fun calcFillScale(
            pageWidth: Float,
            pageHeight: Float,
            canvasWidth: Float,
            canvasHeight: Float,
            resolutionFactor: Double
        ): Float {
            val scaleToFitPage = (pageWidth / (canvasWidth / 2) * resolutionFactor).toFloat()

            val pageHeightAtThisScale = pageHeight / scaleToFitPage
            return if (pageHeightAtThisScale >= canvasHeight) {
                (pageHeight / canvasHeight * resolutionFactor).toFloat()
            } else {
                scaleToFitPage
            }
        }
    }
}
