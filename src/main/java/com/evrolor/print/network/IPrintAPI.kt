/*
 * Declares the Retrofit service contract for the print module, where each method binds one HTTP
 * verb and versioned backend path to a typed Call. A Retrofit instance generates the
 * implementation, and its configured converter turns the request beans into bodies and the replies
 * into response beans. Calling a method sends nothing. The returned Call goes out on execute or
 * enqueue, a single Call runs only once, and clone makes a fresh copy for a retry. The methods
 * share no state. Ids such as orderId and orderArticleId are plain Ints put into the URL, so the
 * caller must already hold them.
 */
package com.evrolor.print.network

import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.print.beans.ContentStyle
import com.evrolor.print.network.requests.AddElementsRequest
import com.evrolor.print.network.requests.AddressRequest
import com.evrolor.print.network.requests.ArticleBookRequest
import com.evrolor.print.network.requests.ArticleCalendarRequest
import com.evrolor.print.network.requests.ArticleCoverRequest
import com.evrolor.print.network.requests.ArticleDeleteElementRequest
import com.evrolor.print.network.requests.ArticleDiscountRequest
import com.evrolor.print.network.requests.ArticleLargePictureRequest
import com.evrolor.print.network.requests.ArticlePictureRequest
import com.evrolor.print.network.requests.ArticlePolaroidRequest
import com.evrolor.print.network.requests.ArticlePreviewRequest
import com.evrolor.print.network.requests.ArticleProductRequest
import com.evrolor.print.network.requests.ArticleQuantityRequest
import com.evrolor.print.network.requests.ArticleRestoreElementRequest
import com.evrolor.print.network.requests.BookSettingsRequest
import com.evrolor.print.network.requests.CalendarCountriesRequest
import com.evrolor.print.network.requests.CalendarCoverRequest
import com.evrolor.print.network.requests.CalendarElementsRequest
import com.evrolor.print.network.requests.CalendarHolidaysRequest
import com.evrolor.print.network.requests.CalendarSettingsRequest
import com.evrolor.print.network.requests.CalendarShuffleRequest
import com.evrolor.print.network.requests.ColorChangeRequest
import com.evrolor.print.network.requests.ContentSelectionRequest
import com.evrolor.print.network.requests.EditElementRequest
import com.evrolor.print.network.requests.InscriptionRequest
import com.evrolor.print.network.requests.OrderTripRequest
import com.evrolor.print.network.requests.OrderVoucherRequest
import com.evrolor.print.network.requests.PlaceOrderRequest
import com.evrolor.print.network.requests.ShippingRequest
import com.evrolor.print.network.requests.ShuffleRequest
import com.evrolor.print.network.requests.TitleRequest
import com.evrolor.print.network.requests.purchase.AdyenSetupRequest
import com.evrolor.print.network.requests.purchase.AdyenVerifyRequest
import com.evrolor.print.network.responses.AddressResponse
import com.evrolor.print.network.responses.ArticleCoverResponse
import com.evrolor.print.network.responses.ArticleElementResponse
import com.evrolor.print.network.responses.ArticlePictureResponse
import com.evrolor.print.network.responses.ArticlePolaroidResponse
import com.evrolor.print.network.responses.BookConfigResponse
import com.evrolor.print.network.responses.BookInfoResponse
import com.evrolor.print.network.responses.BookProductResponse
import com.evrolor.print.network.responses.BookSettingsResponse
import com.evrolor.print.network.responses.CalendarCountriesResponse
import com.evrolor.print.network.responses.CalendarCoverResponse
import com.evrolor.print.network.responses.CalendarInfoResponse
import com.evrolor.print.network.responses.CalendarPreviewResponse
import com.evrolor.print.network.responses.CalendarSettingsResponse
import com.evrolor.print.network.responses.CampaignDetailsResponse
import com.evrolor.print.network.responses.CartResponse
import com.evrolor.print.network.responses.ChangeBookProductResponse
import com.evrolor.print.network.responses.ContentSelectionResponse
import com.evrolor.print.network.responses.ContentStyleResponse
import com.evrolor.print.network.responses.InscriptionResponse
import com.evrolor.print.network.responses.OrderAddressResponse
import com.evrolor.print.network.responses.OrderArticleResponse
import com.evrolor.print.network.responses.OrderCodesResponse
import com.evrolor.print.network.responses.OrderResponse
import com.evrolor.print.network.responses.OrderShippingResponse
import com.evrolor.print.network.responses.OrderVoucherResponse
import com.evrolor.print.network.responses.PageUpdateResponse
import com.evrolor.print.network.responses.PlaceOrderResponse
import com.evrolor.print.network.responses.PolaroidInfoResponse
import com.evrolor.print.network.responses.UserCreditResponse
import com.evrolor.print.network.responses.UserOrdersResponse
import com.evrolor.print.network.responses.purchase.AdyenVerifyResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * List of backend APIs used by the print module.
 */
interface IPrintAPI {
    /**
     * Each endpoint pins its own API version in the path, so changing one method's version affects
     * only that request. The leading slash makes Retrofit resolve the path from the host root of
     * the base URL, which drops any path the base URL carries.
     */
    @GET("/api/v6.3/user/credits")
    fun getUserCredits(): Call<UserCreditResponse>

    /**
     * Retrofit URL-encodes the key before putting it in the path, so a key holding "/" or spaces
     * stays a single segment. The parameter is nullable, but Retrofit rejects a null path value
     * with IllegalArgumentException when it builds the request.
     */
    @GET("/api/v6.0/campaign/{key}")
    fun getCampaign(@Path("key") key: String?): Call<CampaignDetailsResponse>


    /**
     * The reply is left as a raw OkHttp ResponseBody with no conversion, so the caller reads the
     * payload itself and must close the body to free the connection. The order id fills the path,
     * so 42 gives "/api/v6.2/order/42/adyen/setup".
     */
    @POST("/api/v6.2/order/{orderId}/adyen/setup")
    fun postOrderAdyenSetup(@Path("orderId") orderId: Int, @Body request: AdyenSetupRequest): Call<ResponseBody>

    /**
     * Same order-id path scheme as setup, but here the reply is decoded into a typed response
     * bean.
     */
    @POST("/api/v6.2/order/{orderId}/adyen/verify")
    fun postOrderAdyenVerify(@Path("orderId") orderId: Int, @Body request: AdyenVerifyRequest): Call<AdyenVerifyResponse>



    /**
     * Overloaded by the Int version further down. This one has no id and targets
     * ".../article/voucher", while passing an id selects ".../article/{id}/voucher". Kotlin picks
     * the overload by argument count.
     */
    @GET("/api/v6.0/article/voucher")
    fun getArticleVoucher(): Call<OrderVoucherResponse>

    @GET("/api/v6.5/user/orders")
    fun getUserOrders(): Call<UserOrdersResponse>

    /**
     * For example, getOrder(42) sends GET "/api/v7.2/order/42". The quantity, copy, shipping and
     * discount writes below answer with the same OrderResponse type, so their results can be
     * handled like this one.
     */
    @GET("/api/v7.2/order/{orderId}")
    fun getOrder(@Path("orderId") orderId: Int): Call<OrderResponse>

    /**
     * The order sub-resources sit on different versions: discounts and shipping on v6.0, address
     * on v3.0. Keep each version as it is when editing a path.
     */
    @GET("/api/v6.0/order/{orderId}/discounts")
    fun getOrderDiscounts(@Path("orderId") orderId: Int): Call<OrderCodesResponse>

    @GET("/api/v6.0/order/{orderId}/shipping")
    fun getOrderShipping(@Path("orderId") orderId: Int): Call<OrderShippingResponse>

    @GET("/api/v3.0/order/{orderId}/address")
    fun getOrderAddress(@Path("orderId") orderId: Int): Call<OrderAddressResponse>

    @GET("/api/v6.4/article/book/info")
    fun getArticleBookInfo(): Call<BookInfoResponse>

    @GET("/api/v7.2/article/polaroid/info")
    fun getArticlePolaroidInfo(): Call<PolaroidInfoResponse>

    @GET("/api/v3.0/article/{orderArticleId}/cover")
    fun getArticleCover(@Path("orderArticleId") orderArticleId: Int): Call<ArticleCoverResponse>

    /**
     * Cover-pictures and pictures both decode into ArticlePictureResponse, so the same handling
     * code serves both replies.
     */
    @GET("/api/v3.0/article/{orderArticleId}/cover-pictures")
    fun getArticleCoverPictures(@Path("orderArticleId") orderArticleId: Int): Call<ArticlePictureResponse>

    @GET("/api/v3.0/article/{orderArticleId}/pictures")
    fun getArticlePictures(@Path("orderArticleId") orderArticleId: Int): Call<ArticlePictureResponse>

    @GET("/api/v7.2/article/{orderArticleId}/polaroid")
    fun getArticlePolaroid(@Path("orderArticleId") orderArticleId: Int): Call<ArticlePolaroidResponse>

    /**
     * Reading the product uses v7.5 and BookProductResponse. Writing it at the same path further
     * down uses v3.0 and gets back only an EmptyResponse.
     */
    @GET("/api/v7.5/article/{orderArticleId}/product")
    fun getArticleProduct(@Path("orderArticleId") orderArticleId: Int): Call<BookProductResponse>

    @GET("/api/v7.5/article/{orderArticleId}/selection")
    fun getArticleSelection(@Path("orderArticleId") orderArticleId: Int): Call<ContentSelectionResponse>

    /**
     * The id-taking overload of getArticleVoucher. Omitting the argument silently switches to the
     * id-less path above.
     */
    @GET("/api/v6.0/article/{orderArticleId}/voucher")
    fun getArticleVoucher(@Path("orderArticleId") orderArticleId: Int): Call<OrderVoucherResponse>

    @GET("/api/v6.0/article/{orderArticleId}/inscription")
    fun getArticleInscription(@Path("orderArticleId") orderArticleId: Int): Call<InscriptionResponse>


    @GET("/api/v3.0/article/{orderArticleId}/content-style")
    fun getArticleContentStyle(@Path("orderArticleId") orderArticleId: Int): Call<ContentStyleResponse>


    /**
     * Creates a book article, so no article id goes in the path. The reply type
     * OrderArticleResponse is shared with postArticleUpdate, postOrderTrip and
     * postArticleCalendar.
     */
    @POST("/api/v7.0/article/book")
    fun postArticleBook(@Body body: ArticleBookRequest): Call<OrderArticleResponse>

    /**
     * Returns BookConfigResponse. The v7.0 add-large-pictures and remove-large-pictures calls
     * instead return PageUpdateResponse.
     */
    @POST("/api/v3.0/article/{orderArticleId}/large-pictures")
    fun postLargePictures(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticleLargePictureRequest): Call<BookConfigResponse>

    /**
     * The body is the ContentStyle bean itself, not a request wrapper, and the reply has the same
     * type the GET on this path returns.
     */
    @POST("/api/v3.0/article/{orderArticleId}/content-style")
    fun postArticleContentStyle(@Path("orderArticleId") orderArticleId: Int, @Body request: ContentStyle): Call<ContentStyleResponse>

    /**
     * Takes the same ArticleProductRequest as postArticleChangeProduct. Only the path and reply
     * type differ, so choosing the wrong method still compiles.
     */
    @POST("/api/v3.0/article/{orderArticleId}/product")
    fun postArticleProduct(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticleProductRequest): Call<EmptyResponse>

    @POST("/api/v6.0/article/{orderArticleId}/quantity")
    fun postArticleQuantity(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticleQuantityRequest): Call<OrderResponse>

    @POST("/api/v7.5/article/{orderArticleId}/settings")
    fun postArticleSettings(@Path("orderArticleId") orderArticleId: Int, @Body request: BookSettingsRequest): Call<BookSettingsResponse>

    /**
     * Sends no body, so the article id is the only input. The reply is a whole OrderResponse.
     */
    @POST("/api/v6.0/article/{orderArticleId}/copy")
    fun postArticleCopy(@Path("orderArticleId") orderArticleId: Int): Call<OrderResponse>

    /**
     * Shares its URL with the overload below, and the static type of the body argument decides
     * which one is called. The converter serialises whichever bean is passed.
     */
    @POST("/api/v3.0/article/{orderArticleId}/cover")
    fun postArticleCover(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticleCoverRequest): Call<ArticleCoverResponse>

    /**
     * The EmptyRequest overload of the same cover endpoint. It returns the same
     * ArticleCoverResponse.
     */
    @POST("/api/v3.0/article/{orderArticleId}/cover")
    fun postArticleCover(@Path("orderArticleId") orderArticleId: Int, @Body request: EmptyRequest): Call<ArticleCoverResponse>

    /**
     * Sends no body. The server acts on the id in the path alone.
     */
    @POST("/api/v6.0/article/{orderArticleId}/update")
    fun postArticleUpdate(@Path("orderArticleId") orderArticleId: Int): Call<OrderArticleResponse>



    @POST("/api/v6.0/article/{orderArticleId}/voucher")
    fun postArticleVoucher(@Path("orderArticleId") orderArticleId: Int, @Body request: OrderVoucherRequest): Call<OrderVoucherResponse>

    /**
     * The reply carries no data, so the caller learns only whether the HTTP call succeeded.
     */
    @POST("/api/v6.5/article/{orderArticleId}/reorder")
    fun postArticleReOrder(@Path("orderArticleId") orderArticleId: Int): Call<EmptyResponse>

    /**
     * Placing an order still uses v3.0, unlike the v7.2 order read and create calls.
     */
    @POST("/api/v3.0/order/{orderId}/place")
    fun postPlaceOrder(@Path("orderId") orderId: Int, @Body request: PlaceOrderRequest): Call<PlaceOrderResponse>


    /**
     * The trip id is the only input, and no body is sent.
     */
    @POST("/api/v6.0/order/trip/{tripId}")
    fun postOrderTrip(@Path("tripId") tripId: Int): Call<OrderArticleResponse>

    /**
     * Creates an order from the request body, so no id goes in the path. It returns the same
     * OrderResponse type as getOrder.
     */
    @POST("/api/v7.2/order")
    fun postOrder(@Body request: OrderTripRequest): Call<OrderResponse>

    @POST("/api/v3.0/order/{orderId}/address")
    fun postOrderAddress(@Path("orderId") orderId: Int, @Body request: AddressRequest): Call<AddressResponse>

    @POST("/api/v6.0/order/{orderId}/shipping")
    fun postOrderShipping(@Path("orderId") orderId: Int, @Body request: ShippingRequest): Call<OrderResponse>

    /**
     * Takes the same ArticleDiscountRequest as the remove call below. This add call returns a full
     * OrderResponse.
     */
    @POST("/api/v6.0/order/{orderId}/discount")
    fun postOrderDiscount(@Path("orderId") orderId: Int, @Body request: ArticleDiscountRequest): Call<OrderResponse>

    /**
     * Removal returns only a StatusResponse, not the OrderResponse that adding a discount yields.
     */
    @POST("/api/v6.0/order/{orderId}/discount/remove")
    fun postOrderDiscountRemove(@Path("orderId") orderId: Int, @Body request: ArticleDiscountRequest): Call<StatusResponse>

    /**
     * Uses the same request and reply types as postArticleVoucher. The difference is that this
     * path is keyed by order id, not article id.
     */
    @POST("/api/v6.0/order/{orderId}/article/voucher")
    fun postOrderVoucher(@Path("orderId") orderId: Int, @Body request: OrderVoucherRequest): Call<OrderVoucherResponse>

    /**
     * Every page-editing call from here through the preview call answers with PageUpdateResponse.
     */
    @POST("/api/v7.0/article/{articleId}/add-elements")
    fun postArticleAddElements(@Path("articleId") articleId: Int, @Body request: AddElementsRequest): Call<PageUpdateResponse>

    /**
     * Takes the same ArticlePictureRequest as the remove-large-pictures call, so the path alone
     * decides whether pictures are added or removed.
     */
    @POST("/api/v7.0/article/{orderArticleId}/add-large-pictures")
    fun postArticleAddLargePictures(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticlePictureRequest): Call<PageUpdateResponse>

    @POST("/api/v7.0/article/{orderArticleId}/delete-elements")
    fun postDeleteElements(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticleDeleteElementRequest): Call<PageUpdateResponse>

    @POST("/api/v7.0/article/{orderArticleId}/remove-large-pictures")
    fun postArticleRemoveLargePictures(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticlePictureRequest): Call<PageUpdateResponse>

    @POST("/api/v7.0/article/{orderArticleId}/shuffle-page")
    fun postArticleShufflePage(@Path("orderArticleId") orderArticleId: Int, @Body request: ShuffleRequest): Call<PageUpdateResponse>

    /**
     * Two path ids. For example, postArticleElement(7, 15, req) posts to
     * "/api/v7.0/article/7/element/15", the same URL getArticleElement reads with GET.
     */
    @POST("/api/v7.0/article/{articleId}/element/{elementId}")
    fun postArticleElement(@Path("articleId") articleId: Int, @Path("elementId") elementId: Int, @Body request: EditElementRequest): Call<PageUpdateResponse>

    @POST("/api/v7.0/article/{orderArticleId}/restore-elements")
    fun postRestoreElements(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticleRestoreElementRequest): Call<PageUpdateResponse>

    /**
     * The only article endpoint on v7.9. The other page edits use v7.0.
     */
    @POST("/api/v7.9/article/{articleId}/preview")
    fun postArticlePreview(@Path("articleId") articleId: Int, @Body request: ArticlePreviewRequest): Call<PageUpdateResponse>

    @GET("/api/v7.0/article/{articleId}/element/{elementId}")
    fun getArticleElement(@Path("articleId") articleId: Int, @Path("elementId") elementId: Int): Call<ArticleElementResponse>

    @POST("/api/v7.5/article/{orderArticleId}/inscription")
    fun postArticleInscription(@Path("orderArticleId") orderArticleId: Int, @Body request: InscriptionRequest): Call<PageUpdateResponse>

    /**
     * Returns ChangeBookProductResponse. The calendar variant postCalendarChangeProduct takes the
     * same request but returns only a StatusResponse.
     */
    @POST("/api/v7.2/article/{orderArticleId}/change-product")
    fun postArticleChangeProduct(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticleProductRequest): Call<ChangeBookProductResponse>

    @POST("/api/v7.5/article/{orderArticleId}/selection")
    fun postArticleSelection(@Path("orderArticleId") orderArticleId: Int, @Body request: ContentSelectionRequest): Call<PageUpdateResponse>

    /**
     * Creates a polaroid article without an id. The pictures call below reuses the same request
     * type but targets an existing article id.
     */
    @POST("/api/v7.2/article/polaroid")
    fun postArticlePolaroid(@Body request: ArticlePolaroidRequest): Call<ArticlePolaroidResponse>

    @POST("/api/v7.2/article/{orderArticleId}/polaroid/pictures")
    fun postArticlePolaroidPictures(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticlePolaroidRequest): Call<ArticlePolaroidResponse>

    /**
     * Sends an EmptyRequest body, while postCalendarCart sends no body at all.
     */
    @POST("/api/v7.2/article/{orderArticleId}/polaroid/cart")
    fun postArticlePolaroidCart(@Path("orderArticleId") orderArticleId: Int, @Body request: EmptyRequest): Call<CartResponse>

    //Calendar endpoints
    @GET("/api/v7.4/article/calendar/info")
    fun getCalendarInfo(): Call<CalendarInfoResponse>

    /**
     * Returns CalendarPreviewResponse, the same type that most calendar edit calls below answer
     * with.
     */
    @GET("/api/v7.4/article/{orderArticleId}/calendar/preview")
    fun getCalendarPreview(@Path("orderArticleId") orderArticleId: Int): Call<CalendarPreviewResponse>

    /**
     * The GET and POST on this path use the same CalendarEventsDTO type, so a fetched object can
     * be changed and posted back. The POST returns only a StatusResponse.
     */
    @GET("/api/v7.4/article/{orderArticleId}/calendar/events")
    fun getCalendarEvents(@Path("orderArticleId") orderArticleId: Int): Call<CalendarEventsDTO>

    @GET("/api/v7.4/article/{orderArticleId}/calendar/cover")
    fun getCalendarCover(@Path("orderArticleId") orderArticleId: Int): Call<CalendarCoverResponse>

    @POST("/api/v7.4/article/calendar")
    fun postArticleCalendar(@Body request: ArticleCalendarRequest): Call<OrderArticleResponse>

    /**
     * The elements, title, cover, color, shuffle and single-element calendar edits all return
     * CalendarPreviewResponse, so one update path can refresh the preview after any of them.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/elements")
    fun postCalendarElements(@Path("orderArticleId") orderArticleId: Int, @Body request: CalendarElementsRequest): Call<CalendarPreviewResponse>

    @POST("/api/v7.4/article/{orderArticleId}/calendar/title")
    fun postCalendarTitle(@Path("orderArticleId") orderArticleId: Int, @Body request: TitleRequest): Call<CalendarPreviewResponse>

    @POST("/api/v7.4/article/{orderArticleId}/calendar/cover")
    fun postCalendarCover(@Path("orderArticleId") orderArticleId: Int, @Body request: CalendarCoverRequest): Call<CalendarPreviewResponse>

    /**
     * Returns its own CalendarCountriesResponse. The holidays call below returns only a status.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/countries")
    fun postCalendarCountries(@Path("orderArticleId") orderArticleId: Int, @Body request: CalendarCountriesRequest): Call<CalendarCountriesResponse>

    @POST("/api/v7.4/article/{orderArticleId}/calendar/holidays")
    fun postCalendarHolidays(@Path("orderArticleId") orderArticleId: Int, @Body request: CalendarHolidaysRequest): Call<StatusResponse>

    @POST("/api/v7.4/article/{orderArticleId}/calendar/color")
    fun postCalendarColor(@Path("orderArticleId") orderArticleId: Int, @Body request: ColorChangeRequest): Call<CalendarPreviewResponse>

    @POST("/api/v7.4/article/{orderArticleId}/calendar/shuffle")
    fun postCalendarShufflePage(@Path("orderArticleId") orderArticleId: Int, @Body request: CalendarShuffleRequest): Call<CalendarPreviewResponse>

    @POST("/api/v7.4/article/{orderArticleId}/calendar/events")
    fun postCalendarEvents(@Path("orderArticleId") orderArticleId: Int, @Body request: CalendarEventsDTO): Call<StatusResponse>

    /**
     * Two path ids, filled in the same way as postArticleElement, but under the v7.4 calendar
     * prefix.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/element/{elementId}")
    fun postCalendarElement(@Path("orderArticleId") orderArticleId: Int, @Path("elementId") elementId: Int, @Body request: EditElementRequest): Call<CalendarPreviewResponse>

    /**
     * Sends no body. The article id alone tells the server which calendar to move to the cart.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/cart")
    fun postCalendarCart(@Path("orderArticleId") orderArticleId: Int): Call<CartResponse>

    /**
     * Settings use the calendar's own request and response types, separate from the book settings
     * endpoint.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/settings")
    fun postCalendarSettings(@Path("orderArticleId") orderArticleId: Int, @Body request: CalendarSettingsRequest): Call<CalendarSettingsResponse>

    /**
     * Takes the same ArticleProductRequest as the book's change-product call, but the reply is
     * only a StatusResponse.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/change-product")
    fun postCalendarChangeProduct(@Path("orderArticleId") orderArticleId: Int, @Body request: ArticleProductRequest): Call<StatusResponse>
}
