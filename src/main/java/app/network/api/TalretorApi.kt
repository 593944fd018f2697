/*
 * Declares the HTTP endpoints the app uses for trips, entries, stamps, users, explore categories,
 * purchases and video uploads, as a Retrofit interface whose implementation Retrofit generates at
 * runtime. Each method pairs an HTTP verb and a relative path with the arguments Retrofit fills
 * in: @Path values become URL segments, @Body values are serialized by the configured converter,
 * and @Query values are appended to the query string. Several endpoints are declared twice on the
 * same path, once as a suspend method and once as a Call method, so a path change must be made in
 * both. All paths start with a slash, so they resolve from the host root of the base URL.
 */
package app.network.api

import app.billing.PurchaseList
import app.journal.model.TripBackupState
import app.journal.model.TripRequest
import app.journal.model.TripUserRequest
import app.model2.GoogleAccount
import app.people.PeopleList
import app.photo.CountryCodeResponse
import app.photo.PictureRef
import app.profile.JournalOwnUserProfile
import app.video.VideoCookiesResponse
import auth.AuthCredentials
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.network.responses.NotificationsResponse
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.talretor.network.entities.trip.Comment
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.network.model.request.friend.FriendInviteRequest
import com.evrolor.talretor.network.model.request.friend.FriendTripUpdateRequest
import com.evrolor.talretor.network.model.request.trip.EntryCommentPostRequest
import com.evrolor.talretor.network.model.request.trip.EntryLikeRequest
import com.evrolor.talretor.network.model.request.user.InviteRequest
import com.evrolor.talretor.network.model.request.user.ProfileRequest
import com.evrolor.talretor.network.model.request.user.StampSyncRequest
import com.evrolor.talretor.network.model.request.user.UserBlockRequest
import com.evrolor.talretor.network.model.request.user.UserReportRequest
import com.evrolor.talretor.network.model.request.video.VideoUrlRequest
import com.evrolor.talretor.network.model.response.locality.CountrySearchResponse
import com.evrolor.talretor.network.model.response.locality.DestinationStampResponse
import com.evrolor.talretor.network.model.response.trip.FollowingTripsResponse
import com.evrolor.talretor.network.model.response.trip.RemoteTripBackup
import com.evrolor.talretor.network.model.response.trip.TripBookResponse
import com.evrolor.talretor.network.model.response.trip.TripVelraFen
import com.evrolor.talretor.network.model.response.trip.TripLikesResponse
import com.evrolor.talretor.network.model.response.trip.TripSyncResponse
import com.evrolor.talretor.network.model.response.trip.TripsResponse
import com.evrolor.talretor.network.model.response.user.PeopleResponse
import com.evrolor.talretor.network.model.response.user.UsersResponse
import com.evrolor.talretor.network.model.response.video.VideoUrlResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoint set. Suspend methods return TypedResult, so a failure comes back as a
 * TalretorError value instead of a thrown exception, as far as the call adapter maps it. Call
 * methods run only when the caller enqueues or executes them.
 */
interface TalretorApi {

    /**
     * A Call sends nothing until it is executed or enqueued, and it can run only once, so a retry
     * needs clone().
     */
    @GET("/api/v8.0/trip/list")
    fun tripList(): Call<TripsResponse>

    /**
     * Sends the whole TripRequest as the body, and the server answers with a RemoteTrip.
     */
    @POST("/api/v8.0/trip")
    fun updateTrip(@Body body: TripRequest): Call<RemoteTrip>

    /**
     * Success carries only an EmptyResponse, so the caller learns only whether the update went
     * through.
     */
    @POST("/api/v8.0/follower")
    suspend fun updateFriend(@Body friendRequest: FriendTripUpdateRequest): TypedResult<EmptyResponse, TalretorError>

    @POST("/api/v8.1/trip/entry")
    fun postEntry(@Body body: RemoteEntry): Call<RemoteEntry>

    /**
     * Both numbers go into the path as decimal text, so tripId 42 and since 0 request
     * /api/v8.1/trip/42/entries/0. The success type is nullable, so even a successful result may
     * hold no TripSyncResponse.
     */
    @GET("/api/v8.1/trip/{tripId}/entries/{since}")
    suspend fun getTripAndEntries(@Path("tripId") tripId: Int, @Path("since") since: Long): TypedResult<TripSyncResponse?, TalretorError>

    // legacy Call-based variant
    @GET("/api/v8.1/trip/{tripId}/entries/{since}")
    fun legacy_getTripAndEntries(@Path("tripId") tripId: Int, @Path("since") since: Long): Call<TripSyncResponse?>

    /**
     * Retrofit URL-encodes the path value, so a code containing a slash stays one segment instead
     * of changing the route.
     */
    @GET("/api/v8.0/stamp/{countryCode}")
    fun getStamp(@Path("countryCode") countryCode: String): Call<DestinationStampResponse>

    /**
     * The search text is a path segment, not a query parameter, and Retrofit encodes it, so "new
     * york" is sent as new%20york.
     */
    @GET("/api/v8.0/country/search/{query}")
    fun getCountries(@Path("query") query: String): Call<ArrayList<CountrySearchResponse>>

    @POST("/api/v8.0/country/code")
    fun getCountryCode(@Body request: GoogleAccount): Call<CountryCodeResponse>

    /**
     * Unlike report, success here carries a PublicProfileImpl rather than a StatusResponse.
     */
    @POST("/api/v8.0/user/block")
    suspend fun block(@Body blockRequest: UserBlockRequest): TypedResult<PublicProfileImpl, TalretorError>

    @POST("/api/v8.0/user/report")
    suspend fun report(@Body reportRequest: UserReportRequest): TypedResult<StatusResponse, TalretorError>

    /**
     * Shares its path and body type with report above, so both reach the same endpoint and differ
     * only in the return style.
     */
    @POST("/api/v8.0/user/report")
    // legacy Call-based variant
    fun legacy_report(@Body reportRequest: UserReportRequest): Call<StatusResponse>

    /**
     * Has a Call-based twin, legacy_postStamp, on the same path, and on success the server answers
     * with a PictureRef.
     */
    @POST("/api/v8.0/stamp")
    suspend fun postStamp(@Body stampRequest: StampSyncRequest): TypedResult<PictureRef, TalretorError>

    @POST("/api/v8.0/stamp")
    // legacy Call-based variant
    fun legacy_postStamp(@Body stampRequest: StampSyncRequest): Call<PictureRef>

    /**
     * The backup setting that these entries reflect is written through updateTripBackupSettings
     * further down.
     */
    @GET("/api/v2.1/trip/backup/list")
    suspend fun getBackupTripList(): TypedResult<List<RemoteTripBackup>, TalretorError>

    /**
     * The whole list of AuthCredentials goes out in one body, so several authorizations are sent
     * in a single request.
     */
    @POST("/api/v8.0/user/auth")
    suspend fun postAuths(@Body authorizations: List<AuthCredentials>): TypedResult<StatusResponse, TalretorError>

    @GET("/api/v6.3/trip/{tripId}/people")
    suspend fun getTripPeople(@Path("tripId") tripId: Int): TypedResult<PeopleResponse, TalretorError>

    @POST("/api/v2.0/user/search")
    suspend fun postUserSearch(@Body searchUsers: InviteRequest): TypedResult<PeopleList, TalretorError>

    @POST("/api/v2.0/user/invite")
    suspend fun postInviteUser(@Body tripUserRequest: TripUserRequest): TypedResult<EmptyResponse, TalretorError>

    /**
     * Uses the same path as getTripPeople, but POST with a FriendInviteRequest body, and both
     * return a PeopleResponse.
     */
    @POST("/api/v6.3/trip/{tripId}/people")
    suspend fun postTripPeople(@Path("tripId") tripId: Int, @Body request: FriendInviteRequest): TypedResult<PeopleResponse, TalretorError>

    @GET("/api/v8.0/user/profile/{userId}")
    suspend fun getUser(@Path("userId") userId: Int): TypedResult<PublicProfileImpl, TalretorError>

    @GET("/api/v2.0/user/{userId}/followers")
    suspend fun getUserFollowers(@Path("userId") userId: Int): TypedResult<UsersResponse, TalretorError>

    @GET("/api/v2.0/user/{userId}/followed")
    suspend fun getUserFollowed(@Path("userId") userId: Int): TypedResult<UsersResponse, TalretorError>

    /**
     * Each use draws a compiler warning, and getFollowingTripsNew below calls the same URL but
     * returns a TypedResult.
     */
    @Deprecated("trips object should simulate follower objects")
    @GET("/api/v2.0/user/{userId}/followed-trips")
    fun getFollowingTrips(@Path("userId") userId: Int): Call<FollowingTripsResponse>

    @GET("/api/v2.0/user/{userId}/followed-trips")
    suspend fun getFollowingTripsNew(@Path("userId") userId: Int): TypedResult<FollowingTripsResponse, TalretorError>

    @GET("/api/v2.0/explore/autocomplete/{filter}")
    fun getExploreAutocomplete(@Path("filter") filter: String?): Call<Any>

    /**
     * key "summer" and tripId 7 give /api/v2.0/explore/category/summer/7.
     */
    @POST("/api/v2.0/explore/category/{key}/{tripId}")
    fun postExploreCollectionSubmit(@Path("key") key: String, @Path("tripId") tripId: Int): Call<EmptyResponse>

    @GET("/api/v2.1/explore/categories")
    suspend fun getExploreCategories(): TypedResult<Any, TalretorError>

    /**
     * The page is a path segment, so page 2 for key k requests /api/v2.0/explore/category/k/2.
     */
    @GET("/api/v2.0/explore/category/{key}/{page}")
    fun getExploreCategoryDetail(@Path("key") key: String, @Path("page") page: Int): Call<Any>

    // V7.6
    @POST("/api/v7.6/trip/{tripId}/notify")
    suspend fun postTripNotify(@Path("tripId") tripId: Int, @Body body: EmptyRequest): TypedResult<StatusResponse, TalretorError>

    /**
     * Returns the whole JournalOwnUserProfile, so the caller can replace its copy with the
     * server's answer.
     */
    @POST("/api/v8.0/user/profile")
    suspend fun updateProfile(@Body body: ProfileRequest): TypedResult<JournalOwnUserProfile, TalretorError>

    // V9.7
    @POST("/api/v9.7/trip/{tripId}/book")
    suspend fun postTripBook(@Path("tripId") tripId: Int): TypedResult<TripBookResponse, TalretorError>

    @POST("/api/v8.0/trip/entry/like")
    suspend fun postTripEntryLike(@Body entryLike: EntryLikeRequest): TypedResult<RemoteEntry, TalretorError>

    /**
     * Deletion is sent as a POST to a /delete path, not as an HTTP DELETE.
     */
    @POST("/api/v2.1/comment/{id}/delete")
    suspend fun postCommentDelete(@Path("id") commentId: Int): TypedResult<EmptyResponse, TalretorError>

    /**
     * The return type is fully qualified as app.comment.Comment, which is a different type from
     * the imported trip Comment entity.
     */
    @POST("/api/v2.1/entry/{id}/comments")
    suspend fun postVelraFen(@Path("id") entryId: Int, @Body postRequest: EntryCommentPostRequest): TypedResult<app.comment.Comment, TalretorError>

    /**
     * maxDate is a Long written into the path as decimal text, next to the entry id.
     */
    @GET("/api/v2.1/entry/{id}/comments/{maxDate}")
    suspend fun getVelraFen(@Path("id") entryId: Int, @Path("maxDate") maxDate: Long): TypedResult<TripVelraFen, TalretorError>

    @POST("/api/v2.1/trip/backup")
    suspend fun updateTripBackupSettings(@Body request: TripBackupState): TypedResult<StatusResponse, TalretorError>

    @POST("/api/v2.1/purchase/android")
    suspend fun purchase(@Body request: PurchaseList): TypedResult<JournalOwnUserProfile, TalretorError>

    @POST("/api/v2.1/purchase/sharing")
    fun purchaseSharing(): Call<JournalOwnUserProfile>

    /**
     * The body is only the nested Notifications object, while the response is the full profile.
     */
    @POST("/api/v8.0/user/notification-settings")
    suspend fun saveNotificationSettings(@Body body: JournalOwnUserProfile.Notifications): TypedResult<JournalOwnUserProfile, TalretorError>

    @GET("/api/v2.0/entry/{tripEntryId}/likes")
    suspend fun getEntryLikes(@Path("tripEntryId") entryId: Int): TypedResult<TripLikesResponse,TalretorError>

    @GET("/api/v2.0/user/notifications")
    fun getNotifications(): Call<NotificationsResponse>

    @POST("/api/v1.0/trip/entry/{entryId}/generate-video-upload")
    suspend fun generateVideoUploadUrl(
        @Path("entryId") entryId: Int,
        @Body request: VideoUrlRequest
    ): TypedResult<VideoUrlResponse, TalretorError>


    /**
     * Same path as updateProfile, but sent as a GET with no body.
     */
    @GET("/api/v8.0/user/profile")
    suspend fun getProfile(): TypedResult<JournalOwnUserProfile, TalretorError>

    /**
     * Returns a raw Retrofit Response instead of a TypedResult, so the caller checks the status
     * code and headers itself. A non-2xx answer arrives as a Response with a null body, not as an
     * error value. guid is appended as ?videoGuid=….
     */
    @GET("/api/v1.0/trip/entry/{entryId}/get-video-url")
    suspend fun getVideoCookies(
        @Path("entryId") entryId: Int,
        @Query("videoGuid") guid: String
    ): Response<VideoCookiesResponse>
}
