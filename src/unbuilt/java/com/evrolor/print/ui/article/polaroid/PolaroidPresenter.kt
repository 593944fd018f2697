/*
 * Drives a polaroid print preview screen. It creates or loads a polaroid article on the server,
 * resends the whole polaroid list after pictures are added or edited, and hands each response back
 * to the activity to bind fonts, a formatted price and the pages. Every preview round trip goes
 * through articlePolaroidRequest, which replaces polaroids with the server's pages and records
 * orderArticleId the first time a response carries an article, so update, edit and cart calls rely
 * on an earlier fetch having succeeded. Picture edits store the new image off the UI thread, swap
 * its guid into copies of the current polaroids and then reuse updatePolaroidPreview. Dominant
 * colours are computed in a background task, and a newer request cancels one that is still
 * running.
 */
package com.evrolor.print.ui.article.polaroid

import android.graphics.Color
import android.graphics.Rect
import com.evrolor.common.helpers.PriceHelper
import com.evrolor.common.network.ErrorAlertCallback
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.RetrofitCallback
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.helpers.DominantColorHelper
import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.beans.Polaroid
import com.evrolor.print.beans.PolaroidPage
import com.evrolor.print.network.requests.ArticlePolaroidRequest
import com.evrolor.print.network.responses.ArticlePolaroidResponse
import com.evrolor.print.network.responses.CartResponse
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import retrofit2.Call
import retrofit2.Response

class PolaroidPresenter(private val activity: PolaroidPreviewActivity) {
    private val iCommonAPI by lazy {
        activity.retrofit.create(ICommonAPI::class.java)
    }

    /**
     * Zero means no article is known yet; it is set either by fetchPolaroidPreview for an existing
     * article or by the first response that carries one.
     */
    private var orderArticleId = 0
    var polaroids = arrayListOf<PolaroidPage>()
    /**
     * Links the latest guid of an edited picture to the picture as it was before its first edit,
     * so repeated edits keep that first version.
     */
    val editedPolaroids = arrayListOf<OldPersistentPicture>()

    /**
     * Shared by the fetch and update paths. Loading is switched off in onComplete, and newPosition
     * is only forwarded to bindPolaroids, which runs later in the currency callback, possibly
     * after success has run.
     */
    private fun articlePolaroidRequest(call: Call<ArticlePolaroidResponse>, newPosition: Int? = null,
                                       success: ((ArticlePolaroidResponse) -> Unit)? = null, failure: (() -> Unit)? = null) {
        val errorCallback = ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<ArticlePolaroidResponse> {
            override fun onComplete() {
                activity.loading(false)
            }

            override fun onSuccess(body: ArticlePolaroidResponse) {
                polaroids = body.polaroids

                // The id is taken only once, so an id passed to fetchPolaroidPreview or learned
                // earlier is never overwritten.
                if (orderArticleId == 0 && body.article != null) {
                    orderArticleId = body.article!!.orderArticleId
                }

                activity.bindFonts(body.fonts)
                refineCurrencyThenBindPolaroids(body.pricePerPage, polaroids, newPosition)

                success?.invoke(body)
            }

            override fun onFailure(response: Response<ArticlePolaroidResponse>?) {
                failure?.invoke()
            }
        })
        call.enqueue(errorCallback)
    }

    /**
     * The existing article is loaded only when the id is positive and no pictures are given; in
     * every other case a new article is posted from pictureItems, even if the id is positive.
     */
    fun fetchPolaroidPreview(orderArticleId: Int, pictureItems: ArrayList<Picture>) {
        activity.loading(true)

        // Existing article
        if (orderArticleId > 0 && pictureItems.isEmpty()) {
            this.orderArticleId = orderArticleId
            articlePolaroidRequest(activity.iPrintAPI.getArticlePolaroid(orderArticleId))
        } else {
            // Construct a new article request
            val storedPictures = activity.articleHelper.storeArticlePictures(pictureItems, UploadingPicture.ResolutionType.POLAROID)
            activity.provideApp().runService(null)

            val newPolaroids = storedPictures.map {
                // This constructor call passes width before height, as updatePolaroidPreview does.
                Polaroid(it.guid, it.metadata.width, it.metadata.height, "", Color.BLACK, "")
            }

            // On failure each stored picture is tagged with the current orderArticleId, which this
            // branch never sets, so it stays 0 unless an earlier response set it.
            articlePolaroidRequest(activity.iPrintAPI.postArticlePolaroid(ArticlePolaroidRequest(newPolaroids)), failure = {
                storedPictures.forEach { picture ->
                    activity.articleHelper.updateOrderArticleId(this.orderArticleId, picture.guid)
                }
            })
        }
    }

    /**
     * The caller's list is mutated, because new pictures are appended to it. With 4 polaroids and
     * 2 new pictures, newIndex is 4, the position of the first added polaroid.
     */
    fun updatePolaroidPreview(polaroids: MutableList<Polaroid>, newPictureItems: List<Picture>? = null,
                              success: (() -> Unit)? = null, failure: (() -> Unit)? = null) {
        activity.loading(true)

        var newIndex: Int? = null
        if (newPictureItems != null && newPictureItems.isNotEmpty()) {
            newIndex = polaroids.size
            val storedPictures = activity.articleHelper.storeArticlePictures(newPictureItems, UploadingPicture.ResolutionType.POLAROID)
            polaroids.addAll(storedPictures.map { Polaroid(it.guid, it.metadata.width, it.metadata.height, "", Color.BLACK, "") })
        }
        articlePolaroidRequest(activity.iPrintAPI.postArticlePolaroidPictures(orderArticleId, ArticlePolaroidRequest(polaroids)),
                newPosition = newIndex, success = {
            activity.provideApp().runService(null)
            success?.invoke()
        }, failure = failure)
    }

    /**
     * Kept as a field so the next call can cancel a task that is still running.
     */
    internal var colorTask: Deferred<ArrayList<Int>>? = null

    fun updateDominantColors(polaroid: Polaroid) {
        launch(UI) {
            // An unfinished task from an earlier call is cancelled before it is replaced by the
            // new one.
            if (colorTask != null && colorTask!!.isActive) {
                colorTask?.cancel()
            }

            colorTask = async(CommonPool) {
                val colors = arrayListOf<Int>()
                val newShape = ImageUtil.CustomShape(112, 112)

                // If the image does not load, the task returns an empty list.
                activity.articleHelper.getArticlePicture(polaroid.guid)
                        .loadImage(ImageUtil.getInstance(activity), ImageUtil.ImageFormat.FORMAT_RET, newShape)?.let {
                            colors.addAll(DominantColorHelper.getPalettes(it, polaroid.textColor, Color.BLACK))
                        }
                return@async colors
            }

            colorTask?.let {
                val colors = it.await()
                // The activity may have closed while the colours were being computed, so binding
                // is skipped in that case.
                if (activity.isActive()) {
                    activity.bindDominantColors(polaroid.textColor, colors)
                }
            }
        }
    }

    /**
     * When newGuid is not null, editedArea must also be non-null, because the success path
     * dereferences it with !!.
     */
    fun editPolaroidPicture(oldGuid: String, newGuid: String?, image: Picture, editedArea: Rect? = null) {
        activity.loading(true)

        launch(UI) {
            val storedPicture = async(CommonPool) {
                return@async activity.articleHelper.storeArticlePicture(image, UploadingPicture.ResolutionType.POLAROID, newGuid, orderArticleId)
            }.await()

            // Copies are used so that polaroids is only replaced when the server's response
            // arrives.
            val newPolaroids = polaroids.map { it.polaroid.copy() }

            if (storedPicture != null) {
                newPolaroids.find { it.guid == oldGuid }?.let {
                    it.guid = storedPicture.guid
                    it.width = image.metadata.width
                    it.height = image.metadata.height
                }

                updatePolaroidPreview(newPolaroids.toMutableList(), success = {
                    // On new guid
                    if (newGuid != null) {
                        // A picture edited again has a lastGuid equal to its current guid, so the
                        // existing entry is updated and keeps the original picture.
                        val existingEdit = editedPolaroids.find { it.lastGuid == oldGuid }

                        if (existingEdit == null) {
                            editedPolaroids.add(OldPersistentPicture(storedPicture.guid, editedArea!!,
                                    activity.articleHelper.getArticlePicture(oldGuid)))
                        } else {
                            existingEdit.lastGuid = storedPicture.guid
                            existingEdit.editedArea = editedArea!!
                        }
                    }

                    activity.updatedPolaroidPhoto()
                })
            } else {
                // If storing fails, nothing is sent to the server and only the loading state is
                // cleared.
                activity.loading(false)
            }
        }
    }

    /**
     * Uses orderArticleId, so it needs a prior successful fetch or update that set the id.
     */
    fun addToShoppingCart() {
        activity.loading(true)
        activity.iPrintAPI.postArticlePolaroidCart(orderArticleId, EmptyRequest()).enqueue(ErrorAlertCallback(activity, object : RetrofitCallback.OptionalCallback<CartResponse> {
            override fun onFailure(response: Response<CartResponse>?) {
                super.onFailure(response)
            }

            override fun onComplete() {
                activity.loading(false)
            }

            override fun onSuccess(body: CartResponse) {
                activity.trackingHelper().trackAddToCart("polaroid", PriceHelper.normalizedPrice(body.price))

                // The purchase is tracked either way, but the activity opens the cart and finishes
                // only if it is still active.
                if (activity.isActive()) {
                    activity.intentHelper.openShoppingCart(activity)
                    activity.finish()
                }
            }
        }))
    }

    fun openTextEditor(text: String, guid: String) {
        val intent = activity.intentHelper.getTextEditorIntent(activity, TextEditActivity.FilterType.TYPE_TEXT_POLAROID, text)
        // The guid travels with the intent, so the editor's result can be matched back to its
        // polaroid in the activity's result handler for request code 1003.
        intent.putExtra("extra_guid", guid)
        activity.startActivityForResult(intent, 1003)
    }

    private fun refineCurrencyThenBindPolaroids(price: Int, polaroidPages: ArrayList<PolaroidPage>,
                                                newPosition: Int? = null) {
        // The price is formatted only after the currency rate is initialised, so the pages are
        // bound inside this callback rather than immediately.
        PriceHelper.initCurrencyRate(iCommonAPI) {
            activity.bindPolaroids(PriceHelper.formattedPrice(price, it, activity), polaroidPages, newPosition)
        }
    }

    data class OldPersistentPicture(var lastGuid: String, var editedArea: Rect, val polaroidPicture: Picture)
}
