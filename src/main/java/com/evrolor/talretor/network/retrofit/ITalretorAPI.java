/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which RestClient turns into a working
 * implementation with create. Each method returns a Call that sends nothing until it is executed
 * or enqueued. Path values are substituted into the URL, and Body parameters are turned into JSON
 * by the Gson converter that RestClient registers. Every path begins with a slash, so it resolves
 * from the host root of the base URL, and the API version segment is fixed separately for each
 * endpoint.
 */
package com.evrolor.talretor.network.retrofit;

import com.evrolor.auth.network.requests.AuthRequest;
import com.evrolor.common.network.requests.EmptyRequest;
import com.evrolor.common.network.responses.EmptyResponse;
import com.evrolor.common.network.responses.NotificationsResponse;
import com.evrolor.common.network.responses.StatusResponse;
import com.evrolor.talretor.network.entities.trip.RemoteEntry;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.network.entities.user.JournalUserProfileImpl;
import com.evrolor.talretor.network.model.request.friend.FriendTripUpdateRequest;
import com.evrolor.talretor.network.model.request.friend.PeopleRequest;
import com.evrolor.talretor.network.model.request.locality.CountryCodeRequest;
import app.billing.PurchaseList;
import com.evrolor.talretor.network.model.request.trip.EntryCommentPostRequest;
import com.evrolor.talretor.network.model.request.trip.EntryLikeRequest;
import com.evrolor.talretor.network.model.request.trip.TripBackupSettingsRequest;
import app.journal.model.TripRequest;
import com.evrolor.talretor.network.model.request.trip.TripUserRequest;
import com.evrolor.talretor.network.model.request.user.UserBlockRequest;
import com.evrolor.talretor.network.model.request.user.ProfileRequest;
import com.evrolor.talretor.network.model.request.user.UserReportRequest;
import com.evrolor.talretor.network.model.request.user.StampRequest;
import com.evrolor.talretor.network.model.request.user.UserSearchRequest;
import com.evrolor.talretor.network.model.response.PrintResponse;
import app.photo.CountryCodeResponse;
import com.evrolor.talretor.network.model.response.locality.CountrySearchResponse;
import com.evrolor.talretor.network.model.response.locality.DestinationStampResponse;
import com.evrolor.talretor.network.model.response.locality.StampResponse;
import com.evrolor.talretor.network.model.response.trip.EntryCommentPostResponse;
import com.evrolor.talretor.network.model.response.trip.VelraFenResponse;
import com.evrolor.talretor.network.model.response.trip.EntryLikesResponse;
import com.evrolor.talretor.network.model.response.trip.ExploreAutocompleteResponse;
import com.evrolor.talretor.network.model.response.trip.ExploreCategoryResponse;
import com.evrolor.talretor.network.model.response.trip.ExploreDetailResponse;
import com.evrolor.talretor.network.model.response.trip.FollowingTripsResponse;
import com.evrolor.talretor.network.model.response.trip.RemoteTripBackup;
import com.evrolor.talretor.network.model.response.trip.TripListResponse;
import com.evrolor.talretor.network.model.response.trip.TripSyncResponse;
import com.evrolor.talretor.network.model.response.user.PeopleResponse;
import com.evrolor.talretor.network.model.response.user.UserSearchResponse;
import com.evrolor.talretor.network.model.response.user.UsersResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ITalretorAPI {

    /**
     * Returns the signed-in user's own profile type, while getUser below fetches another user by
     * numeric id and returns a different profile type.
     */
    @GET("/mobile/user/profile")
    Call<JournalOwnUserProfile> getProfile();

    @GET("/mobile/user/profile/{userId}")
    Call<JournalUserProfileImpl> getUser(@Path("userId") int userId);

    /**
     * Posting to the same path as getProfile updates the profile, and only a status comes back,
     * not the new profile.
     */
    @POST("/mobile/user/profile")
    Call<StatusResponse> updateProfile(@Body ProfileRequest request);

    @GET("/api/v7.8/trip/list")
    Call<TripListResponse> tripList();

    /**
     * Both values go into the path, with the long written in decimal, so trip 12 since 1500
     * requests /api/v6.6/trip/12/entries/1500.
     */
    @GET("/api/v6.6/trip/{tripId}/entries/{since}")
    Call<TripSyncResponse> getTripAndEntries(@Path("tripId") int tripId, @Path("since") long since);

    /**
     * The whole RemoteEntry is sent as the body, and the server's version of the entry is
     * returned.
     */
    @POST("/mobile/trip/entry")
    Call<RemoteEntry> postEntry(@Body RemoteEntry entry);

    /**
     * Liking returns the updated entry rather than a list of likes; getEntryLikes fetches that
     * list separately.
     */
    @POST("/mobile/trip/entry/like")
    Call<RemoteEntry> likeEntry(@Body EntryLikeRequest request);

    /**
     * Fetches comments for an entry up to the maxDate value taken from ts; the response also
     * carries a trip and an entry.
     */
    @GET("/api/v2.1/entry/{id}/comments/{maxDate}")
    Call<VelraFenResponse> getVelraFen(@Path("id") int tripEntryId, @Path("maxDate") long ts);

    /**
     * Uses the same base path as the fetch but with POST: the entry id goes in the path and the
     * comment in the body.
     */
    @POST("/api/v2.1/entry/{id}/comments")
    Call<EntryCommentPostResponse> postVelraFen(@Path("id") int tripEntryId, @Body EntryCommentPostRequest request);

    @GET("/api/v2.0/entry/{tripEntryId}/likes")
    Call<EntryLikesResponse> getEntryLikes(@Path("tripEntryId") int tripEntryId);

    /**
     * Deletion is a POST with no Body parameter, so Retrofit sends an empty request body.
     */
    @POST("/api/v2.1/comment/{id}/delete")
    Call<EmptyResponse> postCommentDelete(@Path("id") int id);

    /**
     * TripRequest comes from a different package than the other request types, and the stored trip
     * is returned.
     */
    @POST("/api/v6.3/trip")
    Call<RemoteTrip> updateTrip(@Body TripRequest request);

    @POST("/mobile/user/report")
    Call<StatusResponse> report(@Body UserReportRequest request);

    /**
     * Blocking returns a user profile, unlike report, which returns only a status.
     */
    @POST("/mobile/user/block")
    Call<JournalUserProfileImpl> block(@Body UserBlockRequest request);

    @GET("/api/v2.0/user/{userId}/followed-trips")
    Call<FollowingTripsResponse> getFollowingTrips(@Path("userId") int userId);

    /**
     * POST and GET share this path. The POST sends a PeopleRequest, and both return authors and
     * followers in a PeopleResponse.
     */
    @POST("/api/v6.3/trip/{tripId}/people")
    Call<PeopleResponse> postTripPeople(@Path("tripId") int tripId, @Body PeopleRequest request);

    @GET("/api/v6.3/trip/{tripId}/people")
    Call<PeopleResponse> getTripPeople(@Path("tripId") int tripId);

    @POST("/mobile/friend")
    Call<EmptyResponse> updateFriend(@Body FriendTripUpdateRequest request);

    /**
     * Followers and followed users share UsersResponse, so the response type alone does not tell
     * the two lists apart.
     */
    @GET("/api/v2.0/user/{userId}/followers")
    Call<UsersResponse> getUserFollowers(@Path("userId") int userId);

    @GET("/api/v2.0/user/{userId}/followed")
    Call<UsersResponse> getUserFollowed(@Path("userId") int userId);

    /**
     * Both purchase calls return the own profile. purchaseSharing has no body parameter, so an
     * empty body is sent.
     */
    @POST("/api/v2.1/purchase/android")
    Call<JournalOwnUserProfile> purchase(@Body PurchaseList request);

    @POST("/api/v2.1/purchase/sharing")
    Call<JournalOwnUserProfile> purchaseSharing();

    @GET("/api/v2.0/user/notifications")
    Call<NotificationsResponse> getNotifications();

    /**
     * The body is a JSON array built from the list of AuthRequest objects.
     */
    @POST("/mobile/user/auth")
    Call<StatusResponse> postAuths(@Body ArrayList<AuthRequest> requests);

    /**
     * The query becomes a path segment that Retrofit URL-encodes, so a space becomes %20; the
     * reply is a bare JSON array.
     */
    @GET("/mobile/country/search/{query}")
    Call<ArrayList<CountrySearchResponse>> getCountries(@Path("query") String query);

    /**
     * Fields are sent as set through the UserSearchRequest setters. When the contact count did not
     * grow, emailHashes stays null, and Gson's default settings leave it out of the JSON.
     */
    @POST("/api/v2.0/user/search")
    Call<UserSearchResponse> postUserSearch(@Body UserSearchRequest request);

    /**
     * These notify calls pass an explicit EmptyRequest body instead of sending none.
     */
    @POST("/api/v6.3/trip/{tripId}/notify-followers")
    Call<EmptyResponse> postTripNotifyFollowers(@Path("tripId") int tripId, @Body EmptyRequest request);

    @POST("/api/v2.0/user/invite")
    Call<EmptyResponse> postInviteUser(@Body TripUserRequest request);

    @POST("/api/v7.6/trip/{tripId}/notify")
    Call<StatusResponse> postTripNotify(@Path("tripId") int tripId, @Body EmptyRequest request);

    /**
     * Category key and page number form the path, so key summer with page 2 gives
     * /api/v2.0/explore/category/summer/2.
     */
    @GET("/api/v2.0/explore/category/{key}/{page}")
    Call<ExploreDetailResponse> getExploreCategoryDetail(@Path("key") String key, @Path("page") int page);

    /**
     * Has the same path shape as the detail fetch, but is a POST with a trip id in place of the
     * page number and no body.
     */
    @POST("/api/v2.0/explore/category/{key}/{tripId}")
    Call<EmptyResponse> postExploreCollectionSubmit(@Path("key") String key, @Path("tripId") int tripId);

    @GET("/api/v2.1/explore/categories")
    Call<ExploreCategoryResponse> getExploreCategories();

    /**
     * The typed filter text becomes a URL-encoded path segment.
     */
    @GET("/api/v2.0/explore/autocomplete/{filter}")
    Call<ExploreAutocompleteResponse> getExploreAutocomplete(@Path("filter") String filter);

    @GET("/api/v7.4/print")
    Call<PrintResponse> getPrint();

    /**
     * Returns a bare JSON array of backups rather than a wrapper object.
     */
    @GET("/api/v2.1/trip/backup/list")
    Call<ArrayList<RemoteTripBackup>> getBackupTripList();

    @POST("/api/v2.1/trip/backup")
    Call<StatusResponse> updateTripBackupSettings(@Body TripBackupSettingsRequest request);

    /**
     * Looks up a country code through a POST body, unlike getStamp, which passes its code in the
     * path.
     */
    @POST("/mobile/country/code")
    Call<CountryCodeResponse> getCountryCode(@Body CountryCodeRequest request);

    /**
     * The Java parameter is named isoCode, but it fills the countryCode segment.
     */
    @GET("/mobile/stamp/{countryCode}")
    Call<DestinationStampResponse> getStamp(@Path("countryCode") String isoCode);

    /**
     * Gson serializes StampRequest's package-private final fields by reflection, even though the
     * class has no getters.
     */
    @POST("/mobile/stamp")
    Call<StampResponse> postStamp(@Body StampRequest request);
}
