/*
 * Declares the HTTP API that the print features call, as a Retrofit interface. It covers catalogue
 * lookups, creating and editing book, calendar and polaroid articles, special pages and themes,
 * and the order address, discount, shipping, placement and Adyen payment steps. Retrofit turns
 * each annotated method into a request: it fills each {name} placeholder from the matching @Path
 * argument, appends @Query arguments and serialises the @Body object. Nearly every method is a
 * suspend function returning a TypedResult that pairs a response model with TalretorError; three
 * methods are plain Call<Any> instead. The interface holds no state, so callers must pass the
 * article or order id again on every call.
 */
package app.print.api

import app.article.response.GenerateDigitalArticleTokenResponse
import app.article.response.AdyenPaymentResponse
import app.article.response.ArticleCoverResponse
import app.article.response.ArticleOptionsResponse
import app.article.response.ArticlePictureResponse
import app.article.response.ArticlePolaroidResponse
import app.article.response.BookPreviewLanguageRequest
import app.article.response.BookSettingsResponse
import app.article.response.CalendarCountriesResponse
import com.evrolor.print.network.responses.CalendarCoverResponse
import app.article.response.CalendarLayoutSettings
import app.article.response.CalendarMoveElementsRequest
import app.article.response.CalendarPreviewLanguageRequest
import app.article.response.CalendarSetup
import app.article.response.DigitalArticleResponse
import app.article.response.ElementHolder
import app.article.response.InscriptionInfo
import app.article.response.IntroPageResponse
import com.evrolor.print.network.responses.BookConfigResponse
import app.article.response.LayoutPickerResponse
import app.article.response.OrderAddressResponse
import app.article.response.OrderArticleRef
import app.article.response.OrderCancelReasonsResponse
import app.article.response.OrderDiscountState
import app.article.response.OrderList
import app.article.response.OrderShippingState
import app.article.response.OrderStatus
import app.article.response.PageBorderState
import app.article.response.PageUpdateResponse
import app.article.response.PreviewLanguageResponse
import app.article.response.PrintShopResponse
import app.article.response.ProductGroupList
import app.article.response.ProductInfoResponse
import app.article.response.ProductSelection
import app.article.response.SubShopResponse
import app.article.response.TitleSuggestionsResponse
import app.article.response.UserCreditResponse
import app.model.AddressRequest
import app.model.ArticleOptionsRequest
import app.model.ArticlePageColorRequest
import app.model.ArticlePicturesRequest
import app.model.ArticlePreviewRequest
import app.model.BookSettingsRequest
import app.model.CalendarEmptyPageRequest
import app.model.CalendarLayoutPickerRequest
import app.model.CalendarMonths
import com.evrolor.print.network.requests.CalendarSettingsRequest
import com.evrolor.print.network.requests.CalendarShuffleRequest
import app.model.Campaign
import app.model.ChangeMapStyleRequest
import app.model.ChangeVersionRequest
import app.model.ColorSlot
import app.model.CountrySelection
import app.model.Discount
import app.model.ElementChangeRequest
import app.model.ElementIdsRequest
import app.model.ElementInsertRequest
import app.model.ElementPositionUpdateRequest
import app.model.ElementUpdate
import app.model.ElementsRequest
import app.model.GenerateDigitalArticleTokenRequest
import app.model.HolidayEventsRequest
import app.model.InscriptionRequest
import app.model.IntroPageRequest
import com.evrolor.print.network.requests.ArticleLargePictureRequest
import app.model.LayoutPickerRequest
import app.model.OrderCancelRequest
import app.model.OrderCancelResponse
import app.model.PageSideState
import app.model.PaymentSource
import app.model.PicturesRequest
import app.model.PolaroidsRequest
import app.model.ProductElements
import app.article.response.ProductGuidSelection
import app.model.ProductRequest
import app.model.Quantity
import app.model.RearrangePagesRequest
import app.model.RestoreElementsRequest
import app.model.SelectedGuidsRequest
import app.model.ShippingType
import app.model.StableMarker
import app.model.TitleRequest
import print.model.ActionOptionRequest
import print.model.ActionOptionResponse
import print.model.BackgroundGraphicElementRequest
import print.model.BookApplyThemeRequest
import print.model.BookThemeResponse
import print.model.ContentStyle
import print.model.CoverConfiguration
import print.model.GraphicElementsResponse
import print.model.OrderStatusDetails
import print.model.OrderSummary
import print.model.ProductGroupResponse
import print.model.SelectedThemeResponse
import print.model.SpecialPageListRequest
import print.model.SpecialPagePictureResponse
import print.model.SpecialPagePictureUpdateRequest
import print.model.AldaVelResponse
import print.model.AldaVelUpdateTitleRequest
import print.model.SpecialPageTextUpdateRequest
import print.model.SpecialPageTitle
import com.google.gson.JsonObject
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.print.beans.ArticleOptionGroup
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Call

/**
 * Each path carries its own version segment, so moving one endpoint to a new API version leaves
 * its neighbours on the old one. Several methods share one URL and differ only by verb, body type,
 * query or number of path parameters, so editing one annotation can make two methods collide or
 * diverge.
 */
interface PrintService {

    // region Book Workflow

    @POST("/api/v10.2/order")
    suspend fun postOrder(
        @Body request: Campaign
    ): TypedResult<OrderSummary, TalretorError>

    /**
     * Overload of the no-argument getOrder below. This one fills {orderId} from its parameter, and
     * both decode OrderSummary, so callers choose the form by whether they already hold an order
     * id.
     */
    @GET("/api/v10.2/order/{orderId}")
    suspend fun getOrder(
        @Path("orderId") orderId: Int
    ): TypedResult<OrderSummary, TalretorError>

    /**
     * Same URL as postOrder but a GET with no body and no id. Nothing in the request itself names
     * an order.
     */
    @GET("/api/v10.2/order")
    suspend fun getOrder(): TypedResult<OrderSummary, TalretorError>

    /**
     * Shares the shop URL with getSubShop. Without the shopId query, the reply is decoded as
     * PrintShopResponse.
     */
    @GET("/api/v1.2/shop")
    suspend fun getPrintShopContents(): TypedResult<PrintShopResponse, TalretorError>

    /**
     * Retrofit appends shopId as a query parameter, so a subShopId of "abc" requests
     * /api/v1.2/shop?shopId=abc. The reply is then read as SubShopResponse instead of
     * PrintShopResponse.
     */
    @GET("/api/v1.2/shop")
    suspend fun getSubShop(
        @Query("shopId") subShopId: String
    ): TypedResult<SubShopResponse, TalretorError>

    /**
     * Takes no arguments and lists the shop's product groups. A single group's details come from
     * getProductGroup by key.
     */
    @GET("/api/v1.2/shop/product-groups")
    suspend fun getProductGroups(
    ): TypedResult<ProductGroupList, TalretorError>

    /**
     * Retrofit URL-encodes the key before putting it in the path, so a key containing a slash or
     * space stays inside one path segment.
     */
    @GET("/api/v7.9/product-group/{key}")
    suspend fun getProductGroup(
        @Path("key") key: String
    ): TypedResult<ProductGroupResponse, TalretorError>

    /**
     * The parameter is named productKey but binds to the {key} placeholder. The annotation value,
     * not the Kotlin parameter name, decides which placeholder is filled.
     */
    @GET("/api/v9.5/product-group/{key}/info")
    suspend fun getProductInfo(
        @Path("key") productKey: String
    ): TypedResult<ProductInfoResponse, TalretorError>

    /**
     * Returns PageUpdateResponse, the reply type shared by most page-editing calls here, so
     * callers can handle every page change the same way.
     */
    @POST("/api/v9.7/article/{articleId}/add-elements")
    suspend fun postArticleAddElements(
        @Path("articleId") articleId: Int,
        @Body request: ElementsRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Paired with postArticleRemoveLargePictures. Both take ArticlePicturesRequest and return
     * PageUpdateResponse, and they differ only in the add or remove path segment.
     */
    @POST("/api/v9.7/article/{orderArticleId}/add-large-pictures")
    suspend fun postArticleAddLargePictures(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ArticlePicturesRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Creates a book article from ProductElements. The OrderArticleRef reply is the same type
     * returned by the calendar, polaroid and trip creation calls.
     */
    @POST("/api/v9.7/article/book")
    suspend fun postArticleBook(
        @Body body: ProductElements
    ): TypedResult<OrderArticleRef, TalretorError>

    /**
     * Calendar counterpart of postArticleBook. It takes CalendarMonths as its body and also
     * returns OrderArticleRef.
     */
    @POST("/api/v9.7/article/calendar")
    suspend fun postArticleCalendar(
        @Body request: CalendarMonths
    ): TypedResult<OrderArticleRef, TalretorError>

    /**
     * General product switch returning ProductSelection. Calendars have their own
     * postCalendarChangeProduct, which takes the same ProductRequest body but returns
     * StatusResponse.
     */
    @POST("/api/v9.7/article/{orderArticleId}/change-product")
    suspend fun postArticleChangeProduct(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ProductRequest
    ): TypedResult<ProductSelection, TalretorError>

    /**
     * The request body is an EmptyRequest, so Retrofit still serialises and sends a body even
     * though it carries no fields of its own.
     */
    @POST("/api/v9.7/article/{orderArticleId}/confirm-title")
    suspend fun postArticleConfirmTitle(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: EmptyRequest
    ): TypedResult<EmptyResponse, TalretorError>

    /**
     * Not suspend and typed Call<Any>, unlike the TypedResult calls around it. Callers cannot treat
     * it like its siblings, so changing the return type changes every call site.
     */
    @GET("/api/v9.7/article/{orderArticleId}/content-style")
    fun getArticleContentStyle(
        @Path("orderArticleId") orderArticleId: Int
    ): Call<Any>

    /**
     * Same non-suspend, Call<Any> shape as getArticleContentStyle. The two are the read and write
     * halves of one resource.
     */
    @POST("/api/v9.7/article/{orderArticleId}/content-style")
    fun postArticleContentStyle(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ContentStyle
    ): Call<Any>

    /**
     * Copies an article but returns OrderSummary, the same type as the order reads and
     * postArticleQuantity, rather than an OrderArticleRef for the copy.
     */
    @POST("/api/v10.2/article/{orderArticleId}/copy")
    suspend fun postArticleCopy(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<OrderSummary, TalretorError>

    /**
     * Read half of the cover resource. postArticleCover and shuffleArticleCover both write to this
     * same URL.
     */
    @GET("/api/v9.7/article/{orderArticleId}/cover")
    suspend fun getArticleCover(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<ArticleCoverResponse, TalretorError>

    /**
     * Same URL and verb as shuffleArticleCover. The body type is the only difference between the
     * two: CoverConfiguration here, EmptyRequest there.
     */
    @POST("/api/v9.7/article/{orderArticleId}/cover")
    suspend fun postArticleCover(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: CoverConfiguration
    ): TypedResult<ArticleCoverResponse, TalretorError>

    /**
     * Posts an EmptyRequest to the same cover URL that postArticleCover sends a CoverConfiguration
     * to. The server can tell the two calls apart only by the body it receives.
     */
    @POST("/api/v9.7/article/{orderArticleId}/cover")
    suspend fun shuffleArticleCover(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: EmptyRequest
    ): TypedResult<ArticleCoverResponse, TalretorError>

    /**
     * Cover pictures and getArticlePictures both use the v3.0 path prefix and decode the same
     * ArticlePictureResponse.
     */
    @GET("/api/v3.0/article/{orderArticleId}/cover-pictures")
    suspend fun getArticleCoverPictures(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<ArticlePictureResponse, TalretorError>

    @GET("/api/v3.0/article/{orderArticleId}/pictures")
    suspend fun getArticlePictures(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<ArticlePictureResponse, TalretorError>

    /**
     * Two placeholders are filled by name, so reordering the Kotlin parameters does not change the
     * URL. postArticleElement writes to this same URL.
     */
    @GET("/api/v9.7/article/{articleId}/element/{elementId}")
    suspend fun getArticleElement(
        @Path("articleId") articleId: Int,
        @Path("elementId") elementId: Int
    ): TypedResult<ElementHolder, TalretorError>

    /**
     * Book element update. postCalendarElement takes the same ElementUpdate body but returns
     * CalendarSetup instead of PageUpdateResponse.
     */
    @POST("/api/v9.7/article/{articleId}/element/{elementId}")
    suspend fun postArticleElement(
        @Path("articleId") articleId: Int,
        @Path("elementId") elementId: Int,
        @Body request: ElementUpdate
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Article-wide inscription write. putInscriptionPageInfo and postInscriptionPageInfo send the
     * same InscriptionRequest to page-scoped inscription URLs.
     */
    @POST("/api/v9.7/article/{orderArticleId}/inscription")
    suspend fun postArticleInscription(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: InscriptionRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the slash-prefixed paths resolve from the host root. The two only meet at the same
     * place when the base URL has no path of its own.
     */
    @GET("api/v9.5/article/{orderArticleId}/options")
    suspend fun getArticleOptions(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<ArticleOptionsResponse, TalretorError>

    /**
     * Same relative path as getArticleOptions, so the base-URL rule described there applies here
     * too. The reply type is the same ArticleOptionsResponse as the read.
     */
    @POST("api/v9.5/article/{orderArticleId}/options")
    suspend fun postArticleOptions(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ArticleOptionsRequest
    ): TypedResult<ArticleOptionsResponse, TalretorError>

    /**
     * Creates a polaroid article. PolaroidsRequest is reused by postArticlePolaroidPictures to
     * change an existing one.
     */
    @POST("/api/v8.0/article/polaroid")
    suspend fun postArticlePolaroid(
        @Body request: PolaroidsRequest
    ): TypedResult<OrderArticleRef, TalretorError>

    /**
     * Read for the polaroid article. The reply type, ArticlePolaroidResponse, is the same one that
     * postArticlePolaroidPictures returns.
     */
    @GET("/api/v8.0/article/{orderArticleId}/polaroid")
    suspend fun getArticlePolaroid(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<ArticlePolaroidResponse, TalretorError>

    /**
     * Takes the same body type as polaroid creation but targets an existing article id, and
     * returns ArticlePolaroidResponse instead of OrderArticleRef.
     */
    @POST("/api/v8.0/article/{orderArticleId}/polaroid/pictures")
    suspend fun postArticlePolaroidPictures(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: PolaroidsRequest
    ): TypedResult<ArticlePolaroidResponse, TalretorError>

    /**
     * ArticlePreviewRequest is also the body type for removeSpecialPage and shuffleSpecialPage.
     */
    @POST("/api/v9.7/article/{articleId}/preview")
    suspend fun postArticlePreview(
        @Path("articleId") articleId: Int,
        @Body request: ArticlePreviewRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Returns OrderSummary rather than page data, so callers refresh order-level figures from this
     * reply.
     */
    @POST("/api/v10.2/article/{orderArticleId}/quantity")
    suspend fun postArticleQuantity(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: Quantity
    ): TypedResult<OrderSummary, TalretorError>

    @POST("/api/v6.5/article/{orderArticleId}/reorder")
    suspend fun postArticleReOrder(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<EmptyResponse, TalretorError>

    /**
     * Counterpart of postArticleAddLargePictures. It takes the same body and returns the same
     * reply type.
     */
    @POST("/api/v9.7/article/{orderArticleId}/remove-large-pictures")
    suspend fun postArticleRemoveLargePictures(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ArticlePicturesRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Separate from the add and remove large-picture calls: it takes ArticleLargePictureRequest
     * and returns BookConfigResponse instead of a page update.
     */
    @POST("/api/v9.7/article/{orderArticleId}/large-pictures")
    suspend fun postLargePictures(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ArticleLargePictureRequest
    ): TypedResult<BookConfigResponse, TalretorError>

    /**
     * Non-suspend with a Call<Any> result. The matching POST below is a suspend TypedResult call,
     * so reading and writing the selection use different calling styles.
     */
    @GET("/api/v9.7/article/{orderArticleId}/selection")
    fun getArticleSelection(
        @Path("orderArticleId") orderArticleId: Int
    ): Call<Any>

    /**
     * Write half of the selection resource. Unlike getArticleSelection, it is a suspend
     * TypedResult call and returns PageUpdateResponse.
     */
    @POST("/api/v9.7/article/{orderArticleId}/selection")
    suspend fun postArticleSelection(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ProductGuidSelection
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Returns BookSettingsResponse, the same type that changeVersion returns.
     */
    @POST("/api/v9.7/article/{orderArticleId}/settings")
    suspend fun postArticleSettings(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: BookSettingsRequest
    ): TypedResult<BookSettingsResponse, TalretorError>

    /**
     * Book language write, returning PageUpdateResponse. postCalendarLanguage posts to a calendar
     * path instead and returns CalendarSetup.
     */
    @POST("/api/v9.7/article/{articleId}/book/languages")
    suspend fun postBookLanguage(
        @Path("articleId") articleId: Int,
        @Body request: BookPreviewLanguageRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Article-level language read. Its path has neither the book nor the calendar segment that the
     * two language writes use.
     */
    @GET("/api/v9.7/article/{articleId}/languages")
    suspend fun getLanguages(
        @Path("articleId") articleId: Int
    ): TypedResult<PreviewLanguageResponse, TalretorError>

    /**
     * Background and foreground graphics are read from v1.0 paths. The background write goes to
     * the v9.7 path in postBackgroundGraphic.
     */
    @GET("/api/v1.0/article/{orderArticleId}/background-graphics")
    suspend fun getBookBackgroundGraphics(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<GraphicElementsResponse, TalretorError>

    /**
     * Foreground counterpart of getBookBackgroundGraphics, decoding the same
     * GraphicElementsResponse.
     */
    @GET("/api/v1.0/article/{orderArticleId}/foreground-graphics")
    suspend fun getBookForegroundGraphics(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<GraphicElementsResponse, TalretorError>

    /**
     * Same resource name as getBookBackgroundGraphics but under v9.7, and it returns
     * PageUpdateResponse rather than the graphics list.
     */
    @POST("/api/v9.7/article/{orderArticleId}/background-graphics")
    suspend fun postBackgroundGraphic(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: BackgroundGraphicElementRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Border style is sent as PageBorderState and answered with a page update.
     */
    @POST("/api/v9.7/article/{orderArticleId}/border-style")
    suspend fun postBorderStyle(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: PageBorderState
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * The read and the write below use the same CalendarEventsDto type, so a caller can fetch the
     * object, edit it and post it back whole.
     */
    @GET("/api/v7.4/article/{orderArticleId}/calendar/events")
    suspend fun getCalendarEvents(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<CalendarEventsDto, TalretorError>

    /**
     * Returns StatusResponse rather than the stored events, so the caller keeps its own copy as
     * the current one.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/events")
    suspend fun postCalendarEvents(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: CalendarEventsDto
    ): TypedResult<StatusResponse, TalretorError>

    /**
     * Holidays go to their own URL with HolidayEventsRequest, and the reply is StatusResponse, as
     * for events.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/holidays")
    suspend fun postCalendarHolidays(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: HolidayEventsRequest
    ): TypedResult<StatusResponse, TalretorError>

    /**
     * Most calendar writes below return CalendarSetup, the same type as this preview, so a caller
     * can replace its preview with each reply.
     */
    @GET("/api/v9.7/article/{orderArticleId}/calendar/preview")
    suspend fun getCalendarPreview(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * Shuffle takes a CalendarShuffleRequest body and returns a full CalendarSetup.
     */
    @POST("/api/v9.7/article/{orderArticleId}/calendar/shuffle")
    suspend fun postCalendarShufflePage(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: CalendarShuffleRequest
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * Cover choice is sent as SelectedGuidsRequest to the same calendar/cover URL that
     * getCalendarCover reads.
     */
    @POST("/api/v9.7/article/{orderArticleId}/calendar/cover")
    suspend fun postCalendarCover(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: SelectedGuidsRequest
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * Calendar version of postArticleElement. It takes the same ElementUpdate body but returns
     * CalendarSetup.
     */
    @POST("/api/v9.7/article/{orderArticleId}/calendar/element/{elementId}")
    suspend fun postCalendarElement(
        @Path("orderArticleId") orderArticleId: Int,
        @Path("elementId") elementId: Int,
        @Body request: ElementUpdate
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * Colour is sent as one ColorSlot per call.
     */
    @POST("/api/v9.7/article/{orderArticleId}/calendar/color")
    suspend fun postCalendarColor(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ColorSlot
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * The path uses the {articleId} name and the body is CalendarEmptyPageRequest. The reply is a
     * full CalendarSetup.
     */
    @POST("/api/v9.7/article/{articleId}/calendar/empty-page")
    suspend fun turnIntoEmptyCalendarPage(
        @Path("articleId") articleId: Int,
        @Body request: CalendarEmptyPageRequest
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * The cover read returns CalendarCoverResponse, while postCalendarCover returns CalendarSetup,
     * so the read and the write do not share a type.
     */
    @GET("/api/v9.7/article/{orderArticleId}/calendar/cover")
    suspend fun getCalendarCover(
        @Path("orderArticleId") orderArticleId: Int
    ): TypedResult<CalendarCoverResponse, TalretorError>

    /**
     * Bulk calendar element change with ElementChangeRequest, returning CalendarSetup.
     */
    @POST("/api/v9.7/article/{orderArticleId}/calendar/elements")
    suspend fun postCalendarElements(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ElementChangeRequest
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * {orderArticleId} is filled from the parameter named articleId, and pageIndex fills the page
     * segment of the layout list URL.
     */
    @GET("/api/v9.7/article/{orderArticleId}/calendar/{pageIndex}/layouts")
    suspend fun getCalendarLayouts(
        @Path("orderArticleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int
    ): TypedResult<LayoutPickerResponse, TalretorError>

    /**
     * Posts a CalendarLayoutPickerRequest to the same page URL that getCalendarLayouts reads.
     */
    @POST("/api/v9.7/article/{orderArticleId}/calendar/{pageIndex}/layouts")
    suspend fun postCalendarLayout(
        @Path("orderArticleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
        @Body request: CalendarLayoutPickerRequest
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * Moves elements with CalendarMoveElementsRequest. Only the article id is in the path, with no
     * page index.
     */
    @POST("/api/v9.7/article/{orderArticleId}/calendar/move-elements")
    suspend fun postCalendarMoveElements(
        @Path("orderArticleId") articleId: Int,
        @Body request: CalendarMoveElementsRequest
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * Uses the older v7.4 path and returns CalendarLayoutSettings rather than CalendarSetup.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/settings")
    suspend fun postCalendarSettings(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: CalendarSettingsRequest
    ): TypedResult<CalendarLayoutSettings, TalretorError>

    /**
     * Same page address as getCalendarLayouts with a trailing "more" segment. It decodes the same
     * LayoutPickerResponse.
     */
    @GET("/api/v9.7/article/{orderArticleId}/calendar/{pageIndex}/layouts/more")
    suspend fun getMoreCalendarLayouts(
        @Path("orderArticleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
    ): TypedResult<LayoutPickerResponse, TalretorError>

    /**
     * The title is sent as TitleRequest, and the reply is a full CalendarSetup.
     */
    @POST("/api/v9.7/article/{orderArticleId}/calendar/title")
    suspend fun postCalendarTitle(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: TitleRequest,
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * v7.4 path. A CountrySelection body is answered with CalendarCountriesResponse.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/countries")
    suspend fun postCalendarCountries(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: CountrySelection
    ): TypedResult<CalendarCountriesResponse, TalretorError>

    /**
     * Calendar language write, answered with CalendarSetup rather than the PageUpdateResponse that
     * postBookLanguage returns.
     */
    @POST("/api/v9.7/article/{articleId}/calendar/languages")
    suspend fun postCalendarLanguage(
        @Path("articleId") articleId: Int,
        @Body request: CalendarPreviewLanguageRequest
    ): TypedResult<CalendarSetup, TalretorError>

    /**
     * Calendar-specific product change. It uses the same ProductRequest body as
     * postArticleChangeProduct but returns only StatusResponse.
     */
    @POST("/api/v7.4/article/{orderArticleId}/calendar/change-product")
    suspend fun postCalendarChangeProduct(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ProductRequest
    ): TypedResult<StatusResponse, TalretorError>

    /**
     * Deletion takes a PicturesRequest body and returns a page update.
     */
    @POST("/api/v9.7/article/{orderArticleId}/delete-elements")
    suspend fun postDeleteElements(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: PicturesRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Element move within a page, sent as ElementPositionUpdateRequest.
     */
    @POST("/api/v9.7/article/{orderArticleId}/move-element")
    suspend fun postElementRelativePositionInPage(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ElementPositionUpdateRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Insertion takes ElementInsertRequest, separate from postArticleAddElements and its
     * ElementsRequest.
     */
    @POST("/api/v9.7/article/{orderArticleId}/insert-elements")
    suspend fun postInsertElements(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ElementInsertRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * PUT and POST share this intro URL and body type. Retrofit tells them apart only by HTTP
     * verb, so the method a caller picks decides which server action runs.
     */
    @PUT("/api/v9.7/article/{articleId}/page/{previewPageIndex}/intro")
    suspend fun putIntroPageInfo(
        @Path("articleId") articleId: Int,
        @Path("previewPageIndex") previewPageIndex: Int,
        @Body request: IntroPageRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * POST twin of putIntroPageInfo, with identical parameters and reply type.
     */
    @POST("/api/v9.7/article/{articleId}/page/{previewPageIndex}/intro")
    suspend fun postIntroPageInfo(
        @Path("articleId") articleId: Int,
        @Path("previewPageIndex") previewPageIndex: Int,
        @Body request: IntroPageRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Intro read for one page, decoding IntroPageResponse.
     */
    @GET("/api/v9.7/article/{articleId}/page/{previewPageIndex}/intro")
    suspend fun getIntroPageInfo(
        @Path("articleId") articleId: Int,
        @Path("previewPageIndex") previewPageIndex: Int
    ): TypedResult<IntroPageResponse, TalretorError>

    /**
     * PUT on the page inscription URL. postInscriptionPageInfo sends the same body with POST.
     */
    @PUT("/api/v9.7/article/{articleId}/page/{previewPageIndex}/inscription")
    suspend fun putInscriptionPageInfo(
        @Path("articleId") articleId: Int,
        @Path("previewPageIndex") previewPageIndex: Int,
        @Body request: InscriptionRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Overload with previewPageIndex. Kotlin picks between the two overloads by argument count, so
     * leaving out the index switches to the page/inscription URL without a page number.
     */
    @POST("/api/v9.7/article/{articleId}/page/{previewPageIndex}/inscription")
    suspend fun postInscriptionPageInfo(
        @Path("articleId") articleId: Int,
        @Path("previewPageIndex") previewPageIndex: Int,
        @Body request: InscriptionRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Overload without a page index, posting to page/inscription.
     */
    @POST("/api/v9.7/article/{articleId}/page/inscription")
    suspend fun postInscriptionPageInfo(
        @Path("articleId") articleId: Int,
        @Body request: InscriptionRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Page-scoped inscription read. It shares InscriptionInfo with the overload below, which omits
     * the index.
     */
    @GET("/api/v9.7/article/{articleId}/page/{previewPageIndex}/inscription")
    suspend fun getInscriptionPageInfo(
        @Path("articleId") articleId: Int,
        @Path("previewPageIndex") previewPageIndex: Int
    ): TypedResult<InscriptionInfo, TalretorError>

    /**
     * Overload of getInscriptionPageInfo without previewPageIndex, reading page/inscription.
     */
    @GET("/api/v9.7/article/{articleId}/page/inscription")
    suspend fun getInscriptionPageInfo(
        @Path("articleId") articleId: Int,
    ): TypedResult<InscriptionInfo, TalretorError>

    /**
     * DELETE with no body. The reply is a page update.
     */
    @DELETE("/api/v9.7/article/{articleId}/page/{pageIndex}")
    suspend fun deletePage(
        @Path("articleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Relative path without a leading slash, resolved against the base URL as described for
     * getArticleOptions.
     */
    @POST("api/v9.7/article/{orderArticleId}/blank-page")
    suspend fun addBlankPage(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: PageSideState
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * The page is addressed as {pageIndex} under page/, which is not the calendar layout path,
     * even though the layout picker shape is similar.
     */
    @POST("/api/v9.7/article/{orderArticleId}/page/{pageIndex}/layouts")
    suspend fun postLayout(
        @Path("orderArticleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
        @Body request: LayoutPickerRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Book layout list for a page. getMoreLayouts extends it with a "more" segment.
     */
    @GET("/api/v9.7/article/{orderArticleId}/page/{pageIndex}/layouts")
    suspend fun getLayouts(
        @Path("orderArticleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int
    ): TypedResult<LayoutPickerResponse, TalretorError>

    /**
     * Same URL as getLayouts plus "more", decoding the same LayoutPickerResponse.
     */
    @GET("/api/v9.7/article/{orderArticleId}/page/{pageIndex}/layouts/more")
    suspend fun getMoreLayouts(
        @Path("orderArticleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
    ): TypedResult<LayoutPickerResponse, TalretorError>

    /**
     * Same cancel URL as getOrderCancelReasons. GET lists the reasons, and POST submits the
     * OrderCancelRequest.
     */
    @POST("/api/v7.9/order/{orderId}/cancel")
    suspend fun postOrderCancel(
        @Path("orderId") orderId: Int,
        @Body request: OrderCancelRequest
    ): TypedResult<OrderCancelResponse, TalretorError>

    /**
     * GET on the cancel URL, decoding OrderCancelReasonsResponse.
     */
    @GET("/api/v7.9/order/{orderId}/cancel")
    suspend fun getOrderCancelReasons(
        @Path("orderId") orderId: Int
    ): TypedResult<OrderCancelReasonsResponse, TalretorError>

    /**
     * Address read and write share the v3.0 path and OrderAddressResponse.
     */
    @GET("/api/v3.0/order/{orderId}/address")
    suspend fun getOrderAddress(
        @Path("orderId") orderId: Int
    ): TypedResult<OrderAddressResponse, TalretorError>

    /**
     * POST of an AddressRequest, answered with the same type as the read.
     */
    @POST("/api/v3.0/order/{orderId}/address")
    suspend fun postOrderAddress(
        @Path("orderId") orderId: Int,
        @Body request: AddressRequest
    ): TypedResult<OrderAddressResponse, TalretorError>

    /**
     * Read of discounts, using the plural path. Applying and removing a discount use the singular
     * discount path.
     */
    @GET("/api/v10.2/order/{orderId}/discounts")
    suspend fun getOrderDiscounts(
        @Path("orderId") orderId: Int
    ): TypedResult<OrderDiscountState, TalretorError>

    /**
     * Apply and remove send the same Discount body to different URLs, and both decode
     * OrderDiscountState.
     */
    @POST("/api/v10.2/order/{orderId}/discount")
    suspend fun postOrderDiscount(
        @Path("orderId") orderId: Int,
        @Body request: Discount
    ): TypedResult<OrderDiscountState, TalretorError>

    /**
     * Removal posts to discount/remove with the same body type as the apply call.
     */
    @POST("/api/v10.2/order/{orderId}/discount/remove")
    suspend fun postOrderDiscountRemove(
        @Path("orderId") orderId: Int,
        @Body request: Discount
    ): TypedResult<OrderDiscountState, TalretorError>

    /**
     * Shipping choice is posted as ShippingType, and the reply is OrderShippingState.
     */
    @POST("/api/v10.2/order/{orderId}/shipping")
    suspend fun postOrderShipping(
        @Path("orderId") orderId: Int,
        @Body request: ShippingType
    ): TypedResult<OrderShippingState, TalretorError>

    /**
     * The get prefix does not change the verb: this is a POST to the same shipping URL, sending
     * EmptyRequest instead of a ShippingType.
     */
    @POST("/api/v10.2/order/{orderId}/shipping")
    suspend fun getOrderShipping(
        @Path("orderId") orderId: Int,
        @Body body: EmptyRequest
    ): TypedResult<OrderShippingState, TalretorError>

    /**
     * Placement takes a PaymentSource body and returns OrderStatus.
     */
    @POST("/api/v3.0/order/{orderId}/place")
    suspend fun postPlaceOrder(
        @Path("orderId") orderId: Int,
        @Body request: PaymentSource
    ): TypedResult<OrderStatus, TalretorError>

    /**
     * No arguments. Which user's orders are returned is not set by anything in the request shown.
     */
    @GET("/api/v6.5/user/orders")
    suspend fun getUserOrders(
    ): TypedResult<OrderList, TalretorError>

    /**
     * No arguments, decoding UserCreditResponse.
     */
    @GET("/api/v6.3/user/credits")
    suspend fun getUserCredits(
    ): TypedResult<UserCreditResponse, TalretorError>

    /**
     * actionId is a String here, unlike the Int ids used elsewhere. The reply is the nested
     * ArticleOptionGroup.ActionGroup type.
     */
    @GET("/api/v1.0/upselling/action/{actionId}/options")
    suspend fun getActionOptions(
        @Path("actionId") actionId: String
    ): TypedResult<ArticleOptionGroup.ActionGroup, TalretorError>

    /**
     * Posts the chosen option for the same actionId that getActionOptions read.
     */
    @POST("/api/v1.0/upselling/action/{actionId}")
    suspend fun postOption(
        @Path("actionId") actionId: String,
        @Body request: ActionOptionRequest
    ): TypedResult<ActionOptionResponse, TalretorError>

    /**
     * Takes no body and returns OrderArticleRef, like the other creation calls.
     */
    @POST("/api/v6.0/order/trip/{tripId}")
    suspend fun postOrderTrip(
        @Path("tripId") tripId: Int
    ): TypedResult<OrderArticleRef, TalretorError>

    /**
     * Special-page tools address a page by articleId and pageIndex. Photos and titles have get and
     * post pairs, while remove, text and shuffle are post only.
     */
    @GET("/api/v9.7/article/{articleId}/tools/photos/{pageIndex}")
    suspend fun getSpecialPagePhotos(
        @Path("articleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int
    ): TypedResult<SpecialPagePictureResponse, TalretorError>

    /**
     * Photo update with a trailing comma after the body parameter, which is valid Kotlin. The
     * reply is a page update.
     */
    @POST("/api/v9.7/article/{articleId}/tools/photos/{pageIndex}")
    suspend fun updateSpecialPagePhotos(
        @Path("articleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
        @Body request: SpecialPagePictureUpdateRequest,
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Title read decoding SpecialPageTitle. The matching write takes AldaVelUpdateTitleRequest.
     */
    @GET("/api/v9.7/article/{articleId}/tools/title/{pageIndex}")
    suspend fun getSpecialPageTitle(
        @Path("articleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int
    ): TypedResult<SpecialPageTitle, TalretorError>

    /**
     * Title write for the same page URL that getSpecialPageTitle reads.
     */
    @POST("/api/v9.7/article/{articleId}/tools/title/{pageIndex}")
    suspend fun updateSpecialPageTitle(
        @Path("articleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
        @Body request: AldaVelUpdateTitleRequest,
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * POST rather than DELETE, with an ArticlePreviewRequest body.
     */
    @POST("/api/v9.7/article/{articleId}/tools/remove/{pageIndex}")
    suspend fun removeSpecialPage(
        @Path("articleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
        @Body request: ArticlePreviewRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Text update sent as SpecialPageTextUpdateRequest.
     */
    @POST("/api/v9.7/article/{articleId}/tools/text/{pageIndex}")
    suspend fun textSpecialPage(
        @Path("articleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
        @Body request: SpecialPageTextUpdateRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Uses the same body type as removeSpecialPage. Only the tool segment in the path differs.
     */
    @POST("/api/v9.7/article/{articleId}/tools/shuffle/{pageIndex}")
    suspend fun shuffleSpecialPage(
        @Path("articleId") articleId: Int,
        @Path("pageIndex") pageIndex: Int,
        @Body request: ArticlePreviewRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * applyTheme and getThemes share the URL and BookThemeResponse, and differ by verb.
     */
    @POST("/api/v1.0/article/{articleId}/themes")
    suspend fun applyTheme(
        @Path("articleId") articleId: Int,
        @Body request: BookApplyThemeRequest
    ): TypedResult<BookThemeResponse, TalretorError>

    /**
     * Theme list read. getSelectedTheme reads the chosen theme from a separate URL.
     */
    @GET("/api/v1.0/article/{articleId}/themes")
    suspend fun getThemes(
        @Path("articleId") articleId: Int
    ): TypedResult<BookThemeResponse, TalretorError>

    /**
     * Reads the same topics/special-pages URL that updateAldaVel posts to.
     */
    @GET("/api/v1.0/article/{articleId}/topics/special-pages")
    suspend fun getTopicPages(
        @Path("articleId") articleId: Int
    ): TypedResult<AldaVelResponse, TalretorError>

    /**
     * The parameters named articleId and pageIndex bind to {orderArticleId} and
     * {previewPageIndex}. The titleSuggestions path segment is camelCase.
     */
    @GET("/api/v9.7/article/{orderArticleId}/page/{previewPageIndex}/titleSuggestions")
    suspend fun getTitleSuggestions(
        @Path("orderArticleId") articleId: Int,
        @Path("previewPageIndex") pageIndex: Int
    ): TypedResult<TitleSuggestionsResponse, TalretorError>

    /**
     * Decodes SelectedThemeResponse, a different type from the BookThemeResponse returned by the
     * theme list.
     */
    @GET("/api/v1.0/article/{articleId}/selected-theme")
    suspend fun getSelectedTheme(
        @Path("articleId") articleId: Int
    ): TypedResult<SelectedThemeResponse, TalretorError>

    /**
     * Reads special-pages without the topics segment. The write lives on the topics path.
     */
    @GET("/api/v1.0/article/{articleId}/special-pages")
    suspend fun getAldaVel(
        @Path("articleId") articleId: Int
    ): TypedResult<AldaVelResponse, TalretorError>

    /**
     * Writes to the topics/special-pages URL. getAldaVel reads a different path, but both
     * return AldaVelResponse.
     */
    @POST("/api/v1.0/article/{articleId}/topics/special-pages")
    suspend fun updateAldaVel(
        @Path("articleId") articleId: Int,
        @Body request: SpecialPageListRequest
    ): TypedResult<AldaVelResponse, TalretorError>

    /**
     * Returns BookSettingsResponse rather than a page update. Page data cached before the version change
     * is not refreshed by this reply.
     */
    @POST("/api/v9.7/article/{articleId}/change-version")
    suspend fun changeVersion(
        @Path("articleId") articleId: Int,
        @Body request: ChangeVersionRequest
    ): TypedResult<BookSettingsResponse, TalretorError>

    /**
     * Swaps the elements named in ElementIdsRequest and returns a page update.
     */
    @POST("/api/v9.7/article/{orderArticleId}/swap-elements")
    suspend fun swapElements(
        @Path("orderArticleId") articleId: Int,
        @Body request: ElementIdsRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Page reordering posts to move-pages, and the reply is a page update.
     */
    @POST("/api/v9.7/article/{orderArticleId}/move-pages")
    suspend fun postRearrangePages(
        @Path("orderArticleId") articleId: Int,
        @Body request: RearrangePagesRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Restores elements with a RestoreElementsRequest body.
     */
    @POST("/api/v9.7/article/{orderArticleId}/restore-elements")
    suspend fun postRestoreElements(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: RestoreElementsRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Map style change, answered with a page update.
     */
    @POST("/api/v9.7/article/{orderArticleId}/update-maps")
    suspend fun updateMapsStyle(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ChangeMapStyleRequest
    ): TypedResult<PageUpdateResponse, TalretorError>

    /**
     * Page colours are sent as ArticlePageColorRequest, unlike the ColorSlot used for calendars.
     */
    @POST("/api/v9.7/article/{orderArticleId}/color")
    suspend fun postPageColors(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ArticlePageColorRequest
    ): TypedResult<PageUpdateResponse, TalretorError>
    // endregion Book Workflow

    // region Orders

    @GET("/api/v1.0/order/{orderId}/status")
    suspend fun getOrderStatusDetails(
        @Path("orderId") orderId: Int
    ): TypedResult<OrderStatusDetails, TalretorError>

    // endregion

    // region Web

    @GET("/api/web/article/{token}?format=json")
    suspend fun getDigitalArticle(
        @Path("token") token: String
    ): TypedResult<DigitalArticleResponse, TalretorError>

    /**
     * Takes an Int article id under the plural articles path, while getDigitalArticle and
     * copyDigitalArticle take a String token.
     */
    @POST("/api/v1.0/articles/{articleId}/access")
    suspend fun generateDigitalArticleToken(
        @Path("articleId") articleId: Int,
        @Body request: GenerateDigitalArticleTokenRequest
    ): TypedResult<GenerateDigitalArticleTokenResponse, TalretorError>

    /**
     * Kotlin fills the default EmptyRequest at the call site, so Retrofit always receives a body
     * even when callers pass only the token. The reply is decoded as Unit.
     */
    @POST("/api/v1.0/article/{token}/copy")
    suspend fun copyDigitalArticle(
        @Path("token") token: String,
        @Body request: EmptyRequest = EmptyRequest()
    ): TypedResult<Unit, TalretorError>

    /**
     * Sends a StableMarker body. The reply is decoded into the Adyen checkout library's
     * PaymentMethodsApiResponse rather than an app model.
     */
    @POST("/api/v9.2/order/{orderId}/adyen/payment/methods")
    suspend fun postAdyenPaymentMethods(
        @Path("orderId") orderId: Int,
        @Body request: StableMarker
    ): TypedResult<PaymentMethodsApiResponse, TalretorError>

    /**
     * postAdyenPayment and postAdyenDetails take the same JsonObject body and return
     * AdyenPaymentResponse. They differ only by the "/details" segment.
     */
    @POST("/api/v9.2/order/{orderId}/adyen/payment")
    suspend fun postAdyenPayment(
        @Path("orderId") orderId: Int,
        @Body request: JsonObject
    ): TypedResult<AdyenPaymentResponse, TalretorError>

    /**
     * Details step of the Adyen flow. The JsonObject body is passed through as built, without an
     * app-level model.
     */
    @POST("/api/v9.2/order/{orderId}/adyen/payment/details")
    suspend fun postAdyenDetails(
        @Path("orderId") orderId: Int,
        @Body request: JsonObject
    ): TypedResult<AdyenPaymentResponse, TalretorError>

    // endregion
}
