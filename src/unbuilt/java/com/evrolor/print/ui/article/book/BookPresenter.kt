/*
 * Drives the book editing screen for one order article. It forwards UI changes to the activity,
 * talks to the print API, and keeps the local copy of the book preview and the cover
 * configuration. Preview pages come from fetchBookPreview, which polls in the background until the
 * server reports that generation is done. Each PageUpdateResponse, from polling or from an edit
 * call, passes through processArticlePreviewResponse, which merges pages by index, updates the
 * counters and notifies the registered listeners. Every edit request carries lastUpdate, and the
 * cover configuration is cached after its first fetch.
 */
package com.evrolor.print.ui.article.book

import android.content.Intent
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ErrorAlertCallback
import com.evrolor.common.network.RetrofitCallback
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.beans.ArticlePictureItem
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.print.beans.BookPage
import com.evrolor.print.beans.BookProduct
import com.evrolor.print.beans.ContentSelection
import com.evrolor.print.beans.ShapedArticleProduct
import com.evrolor.print.beans.elements.ElementItem
import com.evrolor.print.beans.elements.PictureElement
import com.evrolor.print.network.requests.AddElementsRequest
import com.evrolor.print.network.requests.ArticleCoverRequest
import com.evrolor.print.network.requests.ArticleDeleteElementRequest
import com.evrolor.print.network.requests.ArticlePictureRequest
import com.evrolor.print.network.requests.ArticlePreviewRequest
import com.evrolor.print.network.requests.ArticleProductRequest
import com.evrolor.print.network.requests.ArticleRestoreElementRequest
import com.evrolor.print.network.requests.ContentSelectionRequest
import com.evrolor.print.network.requests.EditElementRequest
import com.evrolor.print.network.requests.InscriptionRequest
import com.evrolor.print.network.requests.ShuffleRequest
import com.evrolor.print.network.responses.ArticleCoverResponse
import com.evrolor.print.network.responses.ArticleElementResponse
import com.evrolor.print.network.responses.ArticlePictureResponse
import com.evrolor.print.network.responses.BookInfoResponse
import com.evrolor.print.network.responses.BookProductResponse
import com.evrolor.print.network.responses.ChangeBookProductResponse
import com.evrolor.print.network.responses.PageUpdateResponse
import com.evrolor.print.ui.ArticlePreviewListener
import com.evrolor.print.ui.CompositeArticlePreviewListener
import com.evrolor.print.ui.article.book.customize.BookSettingsActivity

import java.io.IOException
import java.util.Collections

import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch

import retrofit2.Call
import retrofit2.Response

class BookPresenter(private val activity: BookActivity) : BookBasePresenter() {
    /**
     * Each non-null assignment rebuilds articleCoverRequest from config.coverContent, and
     * assigning null leaves the old request in place. Only fetchArticleConfig assigns this
     * property, because updateCoverConfig changes the cached object's fields in place and so does
     * not run this setter.
     */
    private var articleCoverResponse: ArticleCoverResponse? = null
        set(value) {
            field = value
            value?.let {
                articleCoverRequest = ArticleCoverRequest(it.config.coverContent)
            }
        }
    /**
     * Current cover request. It is replaced by the setter above and by a successful
     * updateCoverConfig, and callers get their own copy through getNewCoverRequest.
     */
    var articleCoverRequest: ArticleCoverRequest = ArticleCoverRequest()
    /**
     * Filled by a successful fetchBookProduct and read by getBookProduct. It stays null until
     * then.
     */
    private var bookProducts: ArrayList<BookProduct>? = null
    /**
     * The one preview fetch being tracked. fetchBookPreview cancels it if it is still active
     * before starting another, and clearBookPreview always cancels it.
     */
    private var previewTask: Deferred<PageUpdateResponse?>? = null
    /**
     * Kept so that a later non-shuffle updateCoverConfig can cancel an earlier cover call.
     */
    private var callCover: Call<ArticleCoverResponse>? = null

    var bookInfoResponse: BookInfoResponse? = null

    /**
     * Page that sets the preview size. While it is null, the loading state stays on and the next
     * button stays disabled in postBookShape and fetchBookPreview.
     */
    var referencePage: BookPage? = null
    /**
     * Position i is meant to hold the page whose index is i, because processArticlePreviewResponse
     * only replaces pages at existing positions or appends at the end.
     */
    var previewPages: MutableList<BookPage> = Collections.synchronizedList(mutableListOf<BookPage>())
    /**
     * Server value sent with every preview and edit request. It is reset to 0 by clearBookPreview
     * and taken from each processed response.
     */
    var lastUpdate = 0L
    var generatedCount = 0
    var elementCount = 0
    var deletedElements = arrayListOf<PageUpdateResponse.DeletedElements>()
    var orderArticleId: Int = 0
    var orderId: Int = 0
    var isPreviewCompleted = false

    /**
     * Set by processArticlePreviewResponse from the first content page. It is the number of pages
     * from that page to the end.
     */
    var contentPageLastIndex = 0
    /**
     * One less than the position of the first content page, never below 0.
     */
    var pageIndexFactor = 0
    var lastPageVisibleIndex = -1

    var previewWarningCount = 0
    var pictureCount = 0
    var inscriptionIndex: Int? = null

    private val listeners = CompositeArticlePreviewListener<BookPage>()

    /**
     * This toolbar setter and the other view forwarders below do nothing while the activity is not
     * active.
     */
    fun setTitle(title: String) {
        if (activity.isActive()) activity.apply { setToolbarTitle(title) }
    }

    fun setSubtitle(subTitle: String?) {
        if (activity.isActive()) activity.apply { setToolbarSubTitle(subTitle) }
    }

    fun setPosition(position: Int?) {
        if (activity.isActive()) activity.apply { setToolbarIndicatorPosition(position) }
    }

    fun setOnNextAction(action: (() -> Unit)?) {
        if (activity.isActive()) activity.apply { setNextButtonAction(action) }
    }

    fun setOnNextEnabled(enabled: Boolean) {
        if (activity.isActive()) activity.apply { setNextButtonEnabled(enabled) }
    }

    /**
     * Unlike the other forwarders, this one and onDetailNextAction call the activity without
     * checking isActive.
     */
    fun onDetailPrevAction(action: (() -> Unit)?) {
        activity.apply { setBackwardAction(action) }
    }

    fun onDetailNextAction(action: (() -> Unit)?) {
        activity.apply { setForwardAction(action) }
    }

    fun setToolbarVisibility(isVisible: Boolean) {
        if (activity.isActive()) activity.apply { setToolbarVisibility(isVisible) }
    }

    fun setToolbarNavigationIcon(isClose: Boolean) {
        if (activity.isActive()) activity.apply { setToolbarNavigationIcon(isClose) }
    }

    fun setCustomizeButtonVisibility(isVisible: Boolean) {
        if (activity.isActive()) activity.apply {
            setCustomizeButtonVisibility(isVisible)
        }
    }

    fun setParentViewLoading(isLoading: Boolean) {
        if (activity.isActive()) activity.apply { setLoading(isLoading) }
    }

    /**
     * Passes the order article id to the settings screen and starts it with request code 1032, so
     * the result goes back to the activity.
     */
    fun openBookSettings() {
        Intent(activity, BookSettingsActivity::class.java).also {
            it.putExtra("extra_order_article_id", orderArticleId)
            activity.startActivityForResult(it, 1032)
        }
    }

    fun openBookDetails(position: Int) {
        if (activity.isActive()) activity.apply { openBookDetails(position) }
    }

    fun openBookProductView() {
        if (activity.isActive()) activity.apply { openProductView() }
    }

    fun openShoppingCart() {
        if (activity.isActive()) activity.apply { openShoppingCart() }
    }

    /**
     * Returns true only when the cover configuration is loaded, holds an entry for key, and that
     * entry's isSelected is true. In every other case it returns false.
     */
    fun isContentSelected(key: ContentSelection.Key): Boolean {
        articleCoverResponse?.config?.getContentSelection(key)?.let { return it.isSelected == true } ?: return false
    }

    /**
     * Changes the product and reloads the shape choices. The preview is cleared first, so
     * referencePage is null and the next button stays disabled until a new preview arrives.
     */
    fun postBookShape(productId: String, success: (shapes: ArrayList<ShapedArticleProduct>, selected: String) -> Unit) {
        clearBookPreview()
        setOnNextEnabled(false)
        setParentViewLoading(true)
        val request = ArticleProductRequest(productId)
        activity.iPrintAPI.postArticleChangeProduct(orderArticleId, request).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<ChangeBookProductResponse> {
            override fun onSuccess(response: ChangeBookProductResponse) {
                var selectedProduct = response.selectedProduct
                // A shapeId of 0 means no preview is requested. The loading state then stays on,
                // because the check on the next lines includes shapeId == 0.
                if (selectedProduct.shapeId > 0) {
                    fetchBookPreview(500)
                }
                setOnNextEnabled(referencePage != null && selectedProduct.shapeId > 0)
                setParentViewLoading(referencePage == null || selectedProduct.shapeId == 0)
                arrayListOf<ShapedArticleProduct>().apply {
                    // A placeholder product with an empty id always heads the list. The real
                    // products follow, one per productId (the first seen is kept) and sorted by
                    // shapeId.
                    add(BookProduct("", 0, 0, 0, 0f, 0f, 0, 0))
                    addAll(response.products.distinctBy { it.productId }.sortedBy { it.shapeId })
                    success(this, selectedProduct.productId)
                }
            }

            override fun onFailure(response: Response<ChangeBookProductResponse>?) {
                setParentViewLoading(false)
            }
        }))
    }

    /**
     * Debounced preview fetch. Any active task is cancelled, the new one waits delay milliseconds
     * on CommonPool and then makes a blocking call. On an HTTP error or an IOException it
     * schedules another attempt after 5000 ms and yields null, so nothing is processed for that
     * round.
     */
    fun fetchBookPreview(delay: Int = 0) {
        launch(UI) {
            if (previewTask?.isActive == true) {
                previewTask?.cancel()
            }
            previewTask = async(CommonPool) {
                delay(delay)
                try {
                    val response = activity.iPrintAPI.postArticlePreview(orderArticleId, ArticlePreviewRequest(lastUpdate)).execute()
                    if (response.isSuccessful) {
                        return@async response.body()
                    } else {
                        Logjourni.e("BookPresenter", "book preview response is failed. Will retry after $delay milli sec.")
                        launch(UI) { fetchBookPreview(5000) }
                    }
                } catch (e: IOException) {
                    Logjourni.e("BookPresenter", "$e. Will retry after $delay milli sec.")
                    launch(UI) { fetchBookPreview(5000) }
                }
                return@async null
            }

            // Runs back on the UI context, so the processing and the view updates happen on the
            // main thread.
            previewTask?.await()?.let {
                processArticlePreviewResponse(it)
                setParentViewLoading(referencePage == null)
            }
        }

        // Runs right away, not after the coroutine, because launch does not block. This shows the
        // loading state whenever nothing is displayed yet.
        if (previewPages.size == 0 && referencePage == null) {
            setOnNextEnabled(false)
            setParentViewLoading(true)
        }
    }

    /**
     * Merges one server response into the local preview. There are two cases: a lone page 0 with
     * lastUpdate > 0 is taken as a new reference page, and any other response is merged page by
     * page. A gap in the indexes throws the preview away and starts a full refetch.
     */
    private fun processArticlePreviewResponse(response: PageUpdateResponse) {
        val firstPage = response.firstPage
        if (response.lastUpdate > 0 && response.pages.size == 1 && firstPage != null && firstPage.index == 0) {
            // The preview is reset and the listeners are re-initialised before the fetch starts.
            // The rest of the method still runs, so lastUpdate and the counters come from this
            // response.
            clearBookPreview()
            referencePage = response.firstPage
            listeners.initArticlePreview()
            fetchBookPreview()
        } else {
            // The local list is cut to the server's count. For example, 10 held and a
            // previewPageCount of 8 drops the last 2 pages.
            if (previewPages.size > response.previewPageCount) {
                previewPages = previewPages.dropLast(previewPages.size - response.previewPageCount).toMutableList()
            }
            var previewLoop = true
            for (page in response.pages) {
                // An index below the size replaces a page, and an index equal to the size appends
                // one. With 5 pages held, page 5 is appended but page 7 leaves a gap, which stops
                // the loop.
                if (page.index < previewPages.size) {
                    previewPages[page.index] = page
                } else {
                    if (previewPages.size == page.index) {
                        previewPages.add(page.index, page)
                    } else {
                        previewLoop = false
                        break
                    }
                }
            }
            if (!previewLoop) {
                clearBookPreview()
                fetchBookPreview()
                return
            }
        }
        deletedElements = response.deletedElements
        lastUpdate = response.lastUpdate
        elementCount = response.elementCount
        generatedCount = response.generatedCount
        // index of the first content page (not spine, cover or empty production page)
        var spineIndex = previewPages.indexOfFirst { !it.isSpine() && !it.isCover() && !it.isEmptyProduction() }
        pageIndexFactor = Math.max(0, spineIndex - 1)
        contentPageLastIndex = previewPages.size - spineIndex
        previewWarningCount = response.previewWarningCount
        pictureCount = response.pictureCount
        inscriptionIndex = response.inscriptionIndex
        response.lastPage?.let {
            // A last page whose size differs from the reference page becomes the new reference,
            // and the listeners are re-initialised so they can lay out the pages again.
            if (!it.isSameSizeAs(referencePage)) {
                referencePage = it
                listeners.initArticlePreview()
            }
        }

        isPreviewCompleted = response.isDoneGenerating
        Logjourni.i("BookPresenter", "binding book preview.. ${if (isPreviewCompleted) "has been completed" else "need to fetch more.."}")
        // Keeps polling every 1000 ms until the server reports that generation is done. The
        // listeners get the current pages on every round.
        if (!isPreviewCompleted) fetchBookPreview(1000)
        listeners.updateArticlePreview(previewPages)
    }

    /**
     * Loads the products and chooses one. The order is the configured product, then the
     * recommended one, then the lowest basePrice. An empty product list calls only empty. Both
     * success and failure re-enable the next button and turn off the loading state.
     */
    fun fetchBookProduct(empty: () -> Unit, product: (pictures: List<IdentifiedPicture>, selected: BookProduct, selectable: List<BookProduct>) -> Unit) {
        setOnNextEnabled(false)
        setParentViewLoading(true)
        activity.iPrintAPI.getArticleProduct(orderArticleId).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<BookProductResponse> {
            override fun onSuccess(response: BookProductResponse) {
                setOnNextEnabled(true)
                setParentViewLoading(false)
                val bookProducts = response.products
                this@BookPresenter.bookProducts = bookProducts
                if (bookProducts.isEmpty()) {
                    empty()
                    return
                }
                var selectedProduct = bookProducts.firstOrNull { it.productId == response.config.productId }
                if (selectedProduct == null)
                    selectedProduct = bookProducts.firstOrNull { it.productId == response.recommendedProductId }
                if (selectedProduct == null)
                    selectedProduct = bookProducts.sortedBy { it.basePrice }.first()

                // The offered choices share the selected product's shape, with one product per
                // bookStyleId in ascending order.
                bookProducts.filter { it.isSameShapeAs(selectedProduct) }
                        .distinctBy { it.bookStyleId }
                        .sortedBy { it.bookStyleId }
                        .also {
                            product(response.pictures, selectedProduct, it)
                        }
            }

            override fun onFailure(response: Response<BookProductResponse>?) {
                setOnNextEnabled(true)
                setParentViewLoading(false)
            }
        }))
    }

    /**
     * Returns null before fetchBookProduct has succeeded or when no cached product has this id.
     */
    fun getBookProduct(productId: String): BookProduct? {
        return bookProducts?.firstOrNull { it.productId == productId }
    }

    /**
     * Tracks the add-to-cart event with the normalized price before calling success. There is no
     * failure handler here, so errors only go through ErrorAlertCallback.
     */
    fun postSelectedProduct(selectedBookProduct: BookProduct, success: () -> Unit) {
        activity.iPrintAPI.postArticleProduct(orderArticleId, ArticleProductRequest(selectedBookProduct.productId)).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<EmptyResponse> {
            override fun onSuccess(response: EmptyResponse) {
                activity.trackingHelper().trackAddToCart("book", PriceHelper.normalizedPrice(selectedBookProduct.price))
                success()
            }
        }))
    }

    /**
     * Listeners first receive the empty list and are then re-initialised, so every view drops the
     * old pages.
     */
    fun clearBookPreview() {
        previewTask?.cancel()
        lastUpdate = 0L
        generatedCount = 0
        elementCount = 0
        deletedElements.clear()
        previewPages.clear()
        isPreviewCompleted = false
        referencePage = null
        listeners.updateArticlePreview(previewPages)
        listeners.initArticlePreview()
    }

    fun registerPreviewListener(listener: ArticlePreviewListener<BookPage>) {
        listeners.registerListener(listener)
    }

    fun unregisterPreviewListener(listener: ArticlePreviewListener<BookPage>) {
        listeners.unregisterListener(listener)
    }

    /**
     * Shared path for every edit call. The caller's success runs before the response is merged, so
     * at that point previewPages and lastUpdate still hold the earlier state. A failure only turns
     * off the loading state.
     */
    private fun pageUpdateRequest(call: Call<PageUpdateResponse>, success: (PageUpdateResponse) -> Unit) {
        call.enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<PageUpdateResponse> {
            override fun onSuccess(response: PageUpdateResponse) {
                success.invoke(response)
                processArticlePreviewResponse(response)
            }

            override fun onFailure(response: Response<PageUpdateResponse>?) {
                activity.setLoading(false)
            }
        }))
    }

    /**
     * The orderArticleId parameter is used for the request in place of the presenter's field.
     */
    fun shufflePage(targetPageIndex: Int, orderArticleId: Int, success: (PageUpdateResponse) -> Unit) {
        pageUpdateRequest(activity.iPrintAPI.postArticleShufflePage(orderArticleId, ShuffleRequest(lastUpdate, targetPageIndex)), success)
    }

    fun hideSelectedElements(pictures: List<String>, success: (PageUpdateResponse) -> Unit) {
        pageUpdateRequest(activity.iPrintAPI.postDeleteElements(orderArticleId, ArticleDeleteElementRequest(lastUpdate, pictures)), success)
    }

    fun addFullPageElements(pictures: List<String>, success: (PageUpdateResponse) -> Unit) {
        pageUpdateRequest(activity.iPrintAPI.postArticleAddLargePictures(orderArticleId, ArticlePictureRequest(lastUpdate, pictures)), success)
    }

    fun removeFullPageElements(pictures: List<String>, success: (PageUpdateResponse) -> Unit) {
        pageUpdateRequest(activity.iPrintAPI.postArticleRemoveLargePictures(orderArticleId, ArticlePictureRequest(lastUpdate, pictures)), success)

    }

    /**
     * Restores the given pictures into the element identified by destinationElementId.
     */
    fun restoreElementItem(pictures: List<String>, destinationElementId: Int, success: (PageUpdateResponse) -> Unit) {
        pageUpdateRequest(activity.iPrintAPI.postRestoreElements(orderArticleId, ArticleRestoreElementRequest(lastUpdate, pictures, destinationElementId)), success)
    }

    fun addElements(elements: ArrayList<ElementItem>, destinationElementId: Int?, success: (PageUpdateResponse) -> Unit) {
        // runService(null) runs after every successful add and before the caller's callback.
        pageUpdateRequest(activity.iPrintAPI.postArticleAddElements(orderArticleId, AddElementsRequest(lastUpdate, elements, destinationElementId))) {
            activity.provideApp().runService(null)
            success(it)
        }
    }

    fun editElement(element: ElementItem, elementId: Int, success: (PageUpdateResponse) -> Unit) {
        pageUpdateRequest(activity.iPrintAPI.postArticleElement(orderArticleId, elementId, EditElementRequest(lastUpdate, element)), success)
    }

    /**
     * Reads elementType as an int from the raw element. The !! throws if fromInt returns null. The
     * caller receives the whole element serialised back to JSON.
     */
    fun getElement(elementId: Int, success: (ElementItem.ElementType, String) -> Unit) {
        activity.iPrintAPI.getArticleElement(orderArticleId, elementId).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<ArticleElementResponse> {
            override fun onSuccess(response: ArticleElementResponse) {
                val elementType = ElementItem.ElementType.fromInt(response.element.get("elementType").asInt)!!
                val json = activity.commonSpManager().gson.toJson((response.element))
                success(elementType, json)
            }
        }))
    }

    /**
     * Stores the pictures at book resolution and wraps each stored result in a PictureElement.
     */
    fun storePictureElements(pictures: ArrayList<Picture>): List<PictureElement> {
        return activity.articleHelper.storeArticlePictures(pictures, UploadingPicture.ResolutionType.BOOK).map {
            PictureElement(it)
        }
    }

    /**
     * Once a response has been cached, later calls use it without a network request. Calling
     * without a callback still fills the cache.
     */
    fun fetchArticleConfig(success: ((ArticleCoverResponse) -> Unit)? = null) {
        if (articleCoverResponse != null) {
            success?.invoke(articleCoverResponse!!)
        } else activity.iPrintAPI.getArticleCover(orderArticleId).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<ArticleCoverResponse> {
            override fun onSuccess(response: ArticleCoverResponse) {
                articleCoverResponse = response
                success?.invoke(response)
            }
        }))
    }

    fun getNewCoverRequest(): ArticleCoverRequest = articleCoverRequest.copy()

    /**
     * A shuffle posts an EmptyRequest and does not cancel the earlier call. Any other update
     * cancels an earlier executed call first. On success the given request is stored even for a
     * shuffle, and the preview is reloaded, which clears the loading state once a reference page
     * exists.
     */
    fun updateCoverConfig(isShuffle: Boolean, request: ArticleCoverRequest, success: ((ArticleCoverResponse) -> Unit)? = null, failure: ((ArticleCoverResponse) -> Unit)? = null) {
        activity.setLoading(true)
        callCover = if (isShuffle) activity.iPrintAPI.postArticleCover(orderArticleId, EmptyRequest())
        else {
            if (callCover != null && callCover!!.isExecuted) callCover!!.cancel()
            activity.iPrintAPI.postArticleCover(orderArticleId, request)
        }
        callCover!!.enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<ArticleCoverResponse> {
            override fun onSuccess(response: ArticleCoverResponse) {
                articleCoverRequest = request
                // Copies the new cover, config and colors into the cached response. Nothing is
                // merged if no configuration has been fetched yet.
                articleCoverResponse?.apply {
                    cover = response.cover
                    config = response.config
                    colors = response.colors
                }
                fetchBookPreview()
                success?.invoke(response)
            }

            override fun onFailure(response: Response<ArticleCoverResponse>?) {
                activity.setLoading(false)
                // The failure callback receives the cached configuration so the caller can restore
                // the previous state. It is skipped when nothing is cached.
                articleCoverResponse?.let { failure?.invoke(it) }
            }
        }))
    }

    /**
     * If the configuration is not loaded yet, this only starts fetching it and returns without
     * toggling, so the caller has to call again. Otherwise it posts the opposite of the key's
     * current selected state.
     */
    fun updateContentSelection(key: ContentSelection.Key, success: (PageUpdateResponse) -> Unit) {
        if (articleCoverResponse == null) {
            fetchArticleConfig()
            return
        }
        activity.setLoading(true)
        super.postContentSelection(activity, orderArticleId,
                ContentSelectionRequest(lastUpdate,
                        ContentSelection(key,
                                !isContentSelected(key))))
        {
            if (it != null) {
                articleCoverResponse?.apply {
                    // Updates the cached selection for key so that isContentSelected matches the
                    // server before the listeners are updated.
                    config?.updateContentSelection(key)
                }
                processArticlePreviewResponse(it)
                success(it)
            } else {
                activity.setLoading(false)
            }
        }
    }

    /**
     * The second list holds the pictures currently on the cover from the cached configuration. It
     * is null when the configuration has not been loaded.
     */
    fun fetchCoverPictures(success: (List<ArticlePictureItem>, List<String>?) -> Unit) {
        activity.setLoading(true)
        activity.iPrintAPI.getArticleCoverPictures(orderArticleId).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<ArticlePictureResponse> {
            override fun onComplete() {
                activity.setLoading(false)
            }
            override fun onSuccess(response: ArticlePictureResponse) {
                success(response.pictures, articleCoverResponse?.config?.coverContent?.pictures)
            }
        }))
    }

    /**
     * A null response only turns off the loading state. Otherwise the response is merged first and
     * then success runs.
     */
    fun updateInscription(inscription: String, success: (() -> Unit)? = null) {
        activity.setLoading(true)
        super.postInscription(activity, orderArticleId, InscriptionRequest(lastUpdate, inscription)) {
            it?.let {
                processArticlePreviewResponse(it)
                success?.invoke()
            } ?: activity.setLoading(false)
        }

    }

    /**
     * Builds a book cover title editor pre-filled with the current request's title.
     */
    val textEditorIntent: Intent
        get() = activity.intentHelper.getTextEditorIntent(activity,
                TextEditActivity.FilterType.TYPE_TITLE_BOOK_COVER, articleCoverRequest.title)
}
