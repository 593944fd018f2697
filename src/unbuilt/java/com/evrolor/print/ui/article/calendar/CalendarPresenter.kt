/*
 * Drives a calendar-editing screen by sending each user action to the activity's iPrintAPI, with
 * every endpoint keyed by orderArticleId. Most actions share one preview path. It rebuilds
 * previewPages, refreshes the cover title fields and isComplete, and pushes the pages to the
 * registered preview listeners. Every request toggles the loading view and the done button through
 * updateStatus, and the button's state depends on isComplete from the last preview. Dominant page
 * colors are computed on a background pool, a running task is cancelled before a new one starts,
 * and results are delivered on the UI dispatcher.
 */
package com.evrolor.print.ui.article.calendar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ErrorAlertCallback
import com.evrolor.common.network.RetrofitCallback
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.image.beans.ArticlePictureItem
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.helpers.DominantColorHelper
import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.R
import com.evrolor.print.beans.CalendarPage
import com.evrolor.print.beans.CalendarProduct
import com.evrolor.print.beans.ShapedArticleProduct
import com.evrolor.print.beans.elements.ElementItem
import com.evrolor.print.beans.elements.PictureElement
import com.evrolor.print.network.requests.ArticleProductRequest
import com.evrolor.print.network.requests.CalendarCoverRequest
import com.evrolor.print.network.requests.CalendarElementsRequest
import com.evrolor.print.network.requests.CalendarShuffleRequest
import com.evrolor.print.network.requests.ColorChangeRequest
import com.evrolor.print.network.requests.EditElementRequest
import com.evrolor.print.network.requests.TitleRequest
import com.evrolor.print.network.responses.ArticleElementResponse
import com.evrolor.print.network.responses.CalendarCoverResponse
import com.evrolor.print.network.responses.CalendarPreviewResponse
import com.evrolor.print.network.responses.CartResponse
import com.evrolor.print.ui.ArticlePreviewListener
import com.evrolor.print.ui.CompositeArticlePreviewListener
import com.evrolor.print.ui.article.calendar.settings.CalendarSettingsActivity
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import retrofit2.Call
import retrofit2.Response

class CalendarPresenter(private val activity: CalendarActivity) {

    /**
     * Stays 0 until the caller assigns it, and every request in this class is sent with this id.
     */
    var orderArticleId = 0
    var orderId = 0
    /**
     * Taken from the last preview response, and updateStatus enables the done button only while it
     * is true.
     */
    var isComplete = false
    var isPortrait = false
    /**
     * Used in revealDominantColors as the background color of the cover page instead of the page's
     * own background.
     */
    var coverTitleColor = 0
    /**
     * Refilled in place on each preview, with the cover at index 0 followed by the months, so
     * listeners and callers keep seeing the same list instance.
     */
    var previewPages = ArrayList<CalendarPage>()
    /**
     * Holds the latest color computation so that a newer call can cancel it while it is still
     * active.
     */
    private var colorTask: Deferred<ArrayList<Int>>? = null
    var currentPosition = -1

    private var coverTitle = ""

    /**
     * Built once with empty strings and zeros, and fetchCalendarPreview puts this same instance
     * first in every product list it hands out.
     */
    private val infoDetails by lazy {
        CalendarProduct("", 0, 0, "", "")
    }
    private var listeners = CompositeArticlePreviewListener<CalendarPage>()

    /**
     * Pairs the toolbar button's action with its label resource, and it starts as adding the
     * calendar to the cart under the done label.
     */
    var pairToolbarBtnAction = Pair({ putCalendarToShoppingCart() }, R.string.button_done)
        set(value) {
            field = value
            // Reads the property after the field was assigned, so the label shown is the one from
            // the new pair.
            activity.setToolbarButtonLabel(pairToolbarBtnAction.second)
        }

    /**
     * Shows loading, then hides it in onComplete, while failures are left to ErrorAlertCallback.
     * On success the product data is updated before the optional callback runs, so the callback
     * already sees the new previewPages and isComplete.
     */
    private fun calendarPreviewRequest(call: Call<CalendarPreviewResponse>, success: ((CalendarPreviewResponse) -> Unit)? = null) {
        updateStatus(true)
        call.enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<CalendarPreviewResponse> {
            override fun onComplete() {
                updateStatus(false)
            }

            override fun onSuccess(body: CalendarPreviewResponse) {
                updateProductData(body)
                success?.invoke(body)
                activity.provideApp().runService(null)
            }
        }))
    }

    /**
     * onInit receives infoDetails followed by the server's products, so two products from the
     * server give a list of three, together with the selected product id.
     */
    fun fetchCalendarPreview(onInit: ((ArrayList<ShapedArticleProduct>, String) -> Unit)? = null) {
        calendarPreviewRequest(activity.iPrintAPI.getCalendarPreview(orderArticleId)) {
            onInit?.invoke(arrayListOf(
                    infoDetails,
                    *it.products.toTypedArray()
            ), it.selectedProductId)
        }
    }

    fun changeCoverPictures(guids: List<String>) {
        calendarPreviewRequest(activity.iPrintAPI.postCalendarCover(orderArticleId, CalendarCoverRequest(guids)))
    }

    fun changeCoverTitle(text: String) {
        calendarPreviewRequest(activity.iPrintAPI.postCalendarTitle(orderArticleId, TitleRequest(text)))
    }

    fun postCalendarElements(index: Int, addedElements: ArrayList<ElementItem>, deletedElementIds: List<Int>) {
        calendarPreviewRequest(activity.iPrintAPI.postCalendarElements(orderArticleId,
                CalendarElementsRequest(index, addedElements, deletedElementIds)))
    }

    fun editElement(element: ElementItem, elementId: Int) {
        calendarPreviewRequest(activity.iPrintAPI.postCalendarElement(orderArticleId,
                elementId,
                EditElementRequest(0, element)))
    }

    fun shuffleCalendar(index: Int) {
        calendarPreviewRequest(activity.iPrintAPI.postCalendarShufflePage(orderArticleId, CalendarShuffleRequest(index)))
    }

    fun postCalendarColor(index: Int, color: Int) {
        calendarPreviewRequest(activity.iPrintAPI.postCalendarColor(orderArticleId, ColorChangeRequest(index, color)))
    }

    /**
     * Unlike the shared path, loading is cleared here only on failure. On success the follow-up
     * fetchCalendarPreview sets loading again and clears it when that fetch completes.
     */
    fun postCalendarShape(productId: String, success: (String) -> Unit) {
        updateStatus(true)
        activity.iPrintAPI.postCalendarChangeProduct(orderArticleId, ArticleProductRequest(productId)).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<StatusResponse> {
            override fun onSuccess(body: StatusResponse) {
                success(productId)
                fetchCalendarPreview()
            }

            override fun onFailure(response: Response<StatusResponse>?) {
                updateStatus(false)
            }
        }))
    }

    /**
     * Each available guid is wrapped as an ArticlePictureItem with the flag true, and the selected
     * guids are passed through unchanged.
     */
    fun fetchCoverPictures(success: (List<ArticlePictureItem>, List<String>) -> Unit) {
        updateStatus(true)
        activity.iPrintAPI.getCalendarCover(orderArticleId).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<CalendarCoverResponse> {
            override fun onComplete() {
                updateStatus(false)
            }

            override fun onSuccess(body: CalendarCoverResponse) {
                val articleItems = body.availableGuids.map {
                    ArticlePictureItem(it, true)
                }
                success(articleItems, body.selectedGuids)
            }
        }))
    }

    fun getElement(elementId: Int, success: (ElementItem.ElementType, String) -> Unit) {
        updateStatus(true)
        activity.iPrintAPI.getArticleElement(orderArticleId, elementId).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<ArticleElementResponse> {
            override fun onComplete() {
                updateStatus(false)
            }

            override fun onSuccess(body: ArticleElementResponse) {
                // The type is read from the element's elementType field, and the whole element is
                // re-serialized with the shared Gson so the caller gets it as a JSON string.
                val type = ElementItem.ElementType.fromInt(body.element.get("elementType").asInt)!!
                val json = activity.commonSpManager().gson.toJson(body.element)
                success(type, json)
            }
        }))
    }

    fun putCalendarToShoppingCart() {
        updateStatus(true)
        activity.iPrintAPI.postCalendarCart(orderArticleId).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<CartResponse> {
            override fun onComplete() {
                updateStatus(false)
            }

            // Tracks the add-to-cart with the normalized price, opens the cart and finishes this
            // activity, so the editor is not kept on the back stack.
            override fun onSuccess(body: CartResponse) {
                activity.trackingHelper().trackAddToCart("calendar", PriceHelper.normalizedPrice(body.price))
                activity.intentHelper.openShoppingCart(activity)
                activity.finish()
            }
        }))
    }

    /**
     * Stores the pictures at BOOK resolution and wraps each stored item in one PictureElement.
     */
    fun storePictureElements(pictures: ArrayList<Picture>) = activity.articleHelper
            .storeArticlePictures(pictures, UploadingPicture.ResolutionType.BOOK)
            .map { PictureElement(it) }

    @Suppress("MemberVisibilityCanBePrivate")
    fun revealDominantColors(calendarPage: CalendarPage, onCompleted: (ArrayList<Int>, Int) -> Unit) {
        launch(UI) {
            // Only an active task is cancelled, and a finished task is simply replaced.
            if (colorTask?.isActive == true) {
                colorTask!!.cancel()
            }
            val bgColor = if (calendarPage.top.isCover) coverTitleColor else calendarPage.top.backgroundColor
            // A cover page always passes 0. Any other page passes null when its background is
            // white, whether as 0xFFFFFF without alpha or as opaque Color.WHITE, and passes
            // Color.WHITE otherwise. For example, a red background sends Color.WHITE and a white
            // one sends null.
            val excludeColor = if (calendarPage.top.isCover) 0 else if (bgColor == 0xFFFFFF || bgColor == Color.WHITE) null else Color.WHITE
            colorTask = async(CommonPool) {
                val dominantColor = ArrayList<Bitmap>()
                val pages = ArrayList<Int>()
                // Only picture frames are used when the page has any; otherwise all of its frames
                val pageImpl = calendarPage.top.frames.firstOrNull { it.isPicture }
                val frames = if (pageImpl == null && calendarPage.top.frames != null) calendarPage.top.frames else calendarPage.top.frames.filter { it.isPicture }
                frames.forEach {
                    // Each frame's picture is loaded at 112 by 112 pixels to keep palette
                    // extraction small.
                    val shape = ImageUtil.CustomShape(112, 112)
                    val bitmap = activity.articleHelper.getArticlePicture(it.guid).loadImage(ImageUtil.getInstance(activity), ImageUtil.ImageFormat.FORMAT_RET, shape)
                    // Frames whose image fails to load add nothing, so the bitmap count can be
                    // lower than the frame count.
                    bitmap?.apply { dominantColor.add(bitmap) }
                }
                // Exactly one bitmap uses the single-bitmap overload, while zero or several use
                // the list overload. For example, three frames with one failed load give two
                // bitmaps and take the list branch.
                if (dominantColor.size != 1) {
                    pages.addAll(DominantColorHelper.getPalettes(dominantColor, bgColor, excludeColor))
                } else {
                    pages.addAll(DominantColorHelper.getPalettes(dominantColor.first(), bgColor, excludeColor))
                }
                pages
            }
            // The result is awaited and delivered only while the activity is still active, and
            // otherwise onCompleted is never called.
            if (activity.isActive()) {
                onCompleted(colorTask!!.await(), bgColor)
            }
        }
    }

    fun registerPreviewListener(listener: ArticlePreviewListener<CalendarPage>) {
        listeners.registerListener(listener)
    }

    fun unregisterPreviewListener(listener: ArticlePreviewListener<CalendarPage>) {
        listeners.unregisterListener(listener)
    }

    private fun updateProductData(response: CalendarPreviewResponse) {
        coverTitle = response.title
        coverTitleColor = response.coverColor
        previewPages.let {
            it.clear()
            // The cover page is built from response.cover passed twice, plus its background color
            // and the number of cover elements left.
            it.add(CalendarPage(response.cover, response.cover, response.cover.backgroundColor, response.coverElementsLeft))
            it.addAll(response.months)
        }
        isComplete = response.isComplete
        // Listeners receive the same previewPages instance that was just refilled.
        listeners.updateArticlePreview(previewPages)
    }

    private fun updateStatus(isLoading: Boolean) {
        // The button is enabled only when no request is loading and the last preview reported the
        // calendar complete.
        activity.isEnableButton(!isLoading && isComplete)
        activity.loading(isLoading)
    }

    fun openGeneralSettings() {
        val intent = Intent(activity, CalendarSettingsActivity::class.java)
        // Passes the same order article id so the settings screen works on this calendar.
        intent.putExtra("extra_order_article_id", orderArticleId)
        activity.startActivityForResult(intent, 1032)
    }

    fun getTextEditorIntent(): Intent {
        // The editor is prefilled with the cover title from the last preview, which stays empty
        // until a preview has arrived.
        return activity.intentHelper.getTextEditorIntent(activity, TextEditActivity.FilterType.TYPE_TITLE_CALENDAR_COVER, coverTitle)
    }
}
