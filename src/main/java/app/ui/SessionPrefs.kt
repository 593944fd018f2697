/*
 * Stores app settings in one private SharedPreferences file named by CommonSPManager.PREFS_NAME,
 * exposing each fixed key through a property or a setter. Reads go through preferences and writes
 * go through editor. Both fetch the file on every access, and editor returns a new Editor each
 * time, so each setter writes only its own single value. Most setters use apply, which writes in
 * the background, while lastRatingDate, notifyPhotoUploadComplete and setSignInDatetime use
 * commit, which writes before returning. The class is abstract and wraps the Context a subclass
 * passes in.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import com.evrolor.common.bean.SuggestionsSearchState
import com.evrolor.common.utils.CommonSPManager
import com.google.gson.Gson

abstract class SessionPrefs(context: Context) : ContextWrapper(context) {

    /**
     * Reads 0 until a value has been stored.
     */
    var adyenOrderId: Int
        get() = preferences.getInt("KEY_ADYEN_ORDER_ID", 0)
        set(orderId) {
            editor.putInt("KEY_ADYEN_ORDER_ID", orderId).apply()
        }

    /**
     * Written only through setAppOpened, and false until then.
     */
    val isAppOpened: Boolean
        get() = preferences.getBoolean("KEY_APP_OPENED", false)

    var lastRatingDate: Long
        get() = preferences.getLong("LAST_RATING_DATE", 0L)
        set(date) {
            // Uses commit, so the write finishes on the calling thread before the setter returns.
            // A read of 0 means no date was ever stored.
            editor.putLong("LAST_RATING_DATE", date).commit()
        }

    var notifyPhotoUploadComplete: Int
        get() = preferences.getInt("NOTIFY_PHOTO_UPLOAD_COMPLETE", 0)
        set(value) {
            editor.putInt("NOTIFY_PHOTO_UPLOAD_COMPLETE", value).commit()
        }

    val onlyVisibleSuggestionDismiss: Boolean
        get() = preferences.getBoolean("KEY_ONLY_VISIBLE_SUGGESTION_DISMISS", false)

    val swipeToAddOnboardingDismiss: Boolean
        get() = preferences.getBoolean("KEY_SWIPE_TO_ADD_ONBOARDING_DISMISS", false)

    /**
     * Defaults to true when unset, unlike the other flags here.
     */
    val fcmToken: Boolean
        get() = preferences.getBoolean("KEY_FCM_TOKEN", true)

    var hasTrackedLanguage: Boolean
        get() = preferences.getBoolean("KEY_HAS_TRACKED_LANGUAGE", false)
        set(value) {
            editor.putBoolean("KEY_HAS_TRACKED_LANGUAGE", value).apply()
        }

    var lastMediaStoreSyncMillis: Long?
        get() {
            val lastSelectedSyncMillis = preferences.getLong("KEY_LAST_MEDIA_STORE_SYNC_MILLIS", 0L)
            // A zero or negative stored value reads back as null.
            return if (lastSelectedSyncMillis <= 0L) null else lastSelectedSyncMillis
        }
        set(millis) {
            // A null assignment is ignored, so this property cannot clear a stored time.
            if (millis != null) {
                editor.putLong("KEY_LAST_MEDIA_STORE_SYNC_MILLIS", millis).apply()
            }
        }

    var mediaStoreVersion: String?
        get() = preferences.getString("KEY_MEDIA_STORE_VERSION", null)
        set(version) {
            // Passing null through putString removes the key, so a later read returns null again.
            editor.putString("KEY_MEDIA_STORE_VERSION", version).apply()
        }

    var inOnboardingExperiment: Boolean
        get() = preferences.getBoolean("KEY_IN_ONBOARDING_EXPERIMENT", false)
        set(value) {
            editor.putBoolean("KEY_IN_ONBOARDING_EXPERIMENT", value).apply()
        }

    val preferences: SharedPreferences
        get() = getSharedPreferences(CommonSPManager.PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Every access yields a separate Editor, so two chained setter calls never share one pending
     * edit.
     */
    val editor: SharedPreferences.Editor
        get() = getSharedPreferences(CommonSPManager.PREFS_NAME, Context.MODE_PRIVATE).edit()

    /**
     * Uses the same file as the fixed keys above, so a matching key name reads or overwrites one
     * of those entries.
     */
    fun getPreference(key: String): String? {
        return preferences.getString(key, null)
    }

    fun setPreference(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    /**
     * Keeps the local id of the trip whose book waits for its photo uploads.
     */
    fun storeLocalTripId(localTripId: Int) {
        editor.putInt("KEY_LOCAL_TRIP_ID", localTripId).apply()
    }

    /**
     * Reads 0 until setSignInDatetime stores a value with commit.
     */
    val signInDatetime: Long
        get() = preferences.getLong("KEY_SIGN_IN_DATETIME", 0L)

    val suggestionsSearchHistory: SuggestionsSearchState?
        get() {
            val suggestionsSearchHistory = preferences.getString("KEY_SUGGESTIONS_SEARCH_HISTORY", null)
            // A missing key yields null without parsing; otherwise the stored text is handed to
            // Gson().fromJson with the target class.
            return if (suggestionsSearchHistory == null) null else Gson().fromJson(suggestionsSearchHistory, SuggestionsSearchState::class.java)
        }

    val isSuggestionsAllowed: Boolean
        get() = preferences.getBoolean("KEY_SUGGESTIONS_ALLOWED", false)

    fun setAppOpened(appOpened: Boolean) {
        editor.putBoolean("KEY_APP_OPENED", appOpened).apply()
    }

    fun getSellingPointScreenViewCount(type: String): Int {
        // Returns -1 when this type has no entry yet, which tells it apart from a stored count of
        // 0. The key is the fixed prefix followed by the type string.
        return preferences.getInt("KEY_SELLING_POINT_SCREEN_VIEW_COUNT_$type", -1)
    }

    fun setSellingPointScreenViewCount(type: String, viewCount: Int) {
        editor.putInt("KEY_SELLING_POINT_SCREEN_VIEW_COUNT_$type", viewCount).apply()
    }

    fun setCollaborateDismiss(collaborateDismiss: Boolean) {
        editor.putBoolean("KEY_COLLABORATE_DISMISS", collaborateDismiss).apply()
    }

    fun setOnlyVisibleSuggestionDismiss(onlyVisibleSuggestionDismiss: Boolean) {
        editor.putBoolean("KEY_ONLY_VISIBLE_SUGGESTION_DISMISS", onlyVisibleSuggestionDismiss).apply()
    }

    fun setSwipeToAddOnboardingDismiss(swipeToAddOnboardingDismiss: Boolean) {
        editor.putBoolean("KEY_SWIPE_TO_ADD_ONBOARDING_DISMISS", swipeToAddOnboardingDismiss).apply()
    }

    fun setFcmToken(setFcmToken: Boolean) {
        editor.putBoolean("KEY_FCM_TOKEN", setFcmToken).apply()
    }

    fun setSignInDatetime(signInDatetime: Long) {
        editor.putLong("KEY_SIGN_IN_DATETIME", signInDatetime).commit()
    }

    fun setSuggestionsAllowed(isAllowed: Boolean) {
        editor.putBoolean("KEY_SUGGESTIONS_ALLOWED", isAllowed).apply()
    }

    fun setSuggestionsSearchHistory(suggestionsSearchState: SuggestionsSearchState?) {
        // A null state is still passed to Gson().toJson and whatever it returns is stored.
        editor.putString("KEY_SUGGESTIONS_SEARCH_HISTORY", Gson().toJson(suggestionsSearchState)).apply()
    }

    /**
     * Each constant carries the name used when acceptance is tracked.
     */
    enum class TermsAcceptance(val trackingName: String) {
        AUTO_ACCEPT("auto_accept_terms"),
        USER_ACCEPT("user_accept_terms"),
        FALLBACK("fallback_accept_terms");

        companion object {

            /**
             * True maps to USER_ACCEPT and false to AUTO_ACCEPT. FALLBACK is never produced by
             * this method.
             */
            fun fromUserAccepted(userAccepted: Boolean): TermsAcceptance {
                return if (userAccepted) {
                    TermsAcceptance.USER_ACCEPT
                } else if (!userAccepted) {
                    TermsAcceptance.AUTO_ACCEPT
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
