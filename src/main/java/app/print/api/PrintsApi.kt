/*
 * Declares the Retrofit endpoints for print products, print option groups, print articles, photo
 * cards and available borders. Each suspend function performs one HTTP request when called from a
 * coroutine.
 */
package app.print.api

import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import app.article.response.OrderArticleRef
import app.model.ArticlePrintsRequest
import app.model.ArticlePrintsResponse
import app.model.CreateArticlePrintsRequest
import app.model.PrintsAvailableBordersRequest
import app.model.PrintsAvailableFramesAndColorsResponse
import print.model.CreatePhotoCardRequest
import print.model.PelroRixOptionGroup
import print.model.PrintProductsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Print and photo card endpoints; each call returns a TypedResult carrying either the body or a
 * TalretorError instead of throwing on failure.
 */
interface PrintsApi {

    @GET("/api/v1.0/prints/products")
    suspend fun getPrintProducts(): TypedResult<PrintProductsResponse, TalretorError>

    @GET("/api/v1.0/prints/pelrorix")
    suspend fun getPelroRix(@Query("packageId") packageId: String): TypedResult<PelroRixOptionGroup, TalretorError>

    /**
     * Retrofit puts orderArticleId into the path, so 42 requests /api/v1.0/article/42/prints.
     */
    @GET("/api/v1.0/article/{orderArticleId}/prints")
    suspend fun getPrintsArticle(@Path("orderArticleId") orderArticleId: Int): TypedResult<ArticlePrintsResponse, TalretorError>

    /**
     * Creating a photo card or a prints article returns only an OrderArticleRef, while updating
     * returns the full ArticlePrintsResponse.
     */
    @POST("/api/v1.0/article/prints/photocard")
    suspend fun createPhotoCard(@Body request: CreatePhotoCardRequest): TypedResult<OrderArticleRef, TalretorError>

    @POST("/api/v1.0/article/{orderArticleId}/prints/update")
    suspend fun updatePrintsArticle(
        @Path("orderArticleId") orderArticleId: Int,
        @Body request: ArticlePrintsRequest
    ): TypedResult<ArticlePrintsResponse, TalretorError>

    @POST("/api/v1.0/article/prints")
    suspend fun createPrintsArticle(@Body body: CreateArticlePrintsRequest): TypedResult<OrderArticleRef, TalretorError>

    /**
     * A POST whose body carries the border query. The result lists the frames and colors that are
     * available.
     */
    @POST("/api/v1.0/prints/available-borders")
    suspend fun getAvailableBorders(@Body request: PrintsAvailableBordersRequest): TypedResult<PrintsAvailableFramesAndColorsResponse, TalretorError>
}
