package com.evrolor.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.bean.SuggestionsSearchState
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The preferences shared by the modules, in the "Session" file that app.ui.SessionPrefs reads
 * too (same keys for the same settings); the app's SPManager extends it with its own keys.
 */
open class CommonSPManager(protected val application: BaseApplication) {

    val gson: Gson = Gson()

    fun getSharedPrefs(): SharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** A new editor on each call: chain the puts that belong together on one. */
    fun getPrefEditor(): SharedPreferences.Editor = getSharedPrefs().edit()

    /** The random id of this installation, 0 until one is stored. */
    fun getInstallationId(): Int = getSharedPrefs().getInt(KEY_INSTALLATION_ID, 0)

    fun setInstallationId(id: Int) {
        getPrefEditor().putInt(KEY_INSTALLATION_ID, id).apply()
    }

    /** The stored user information as JSON, null before the first sign-in. */
    fun loadUserInfoJson(): String? = getSharedPrefs().getString(KEY_USER_INFORMATION, null)

    fun saveUserInfo(userInfo: BaseUserInformation<*>) {
        getPrefEditor().putString(KEY_USER_INFORMATION, gson.toJson(userInfo)).commit()
    }

    /** The type rawClass<parameter>, e.g. BaseUserInformation<JsonObject>, for reading JSON. */
    fun getType(rawClass: Class<*>, parameter: Class<*>): Type = object : ParameterizedType {
        override fun getRawType(): Type = rawClass

        override fun getActualTypeArguments(): Array<Type> = arrayOf(parameter)

        override fun getOwnerType(): Type? = null
    }

    fun saveOrderId(orderId: Int) {
        getPrefEditor().putInt(KEY_ADYEN_ORDER_ID, orderId).apply()
    }

    fun setSignInDateTime(dateTime: Long) {
        getPrefEditor().putLong(KEY_SIGN_IN_DATETIME, dateTime).commit()
    }

    fun setInOnboardingExperiment(inExperiment: Boolean) {
        getPrefEditor().putBoolean(KEY_IN_ONBOARDING_EXPERIMENT, inExperiment).apply()
    }

    /** The running suggestions search, null when none is stored. */
    fun getSearchState(): SuggestionsSearchState? =
        getSharedPrefs().getString(KEY_SUGGESTIONS_SEARCH_HISTORY, null)
            ?.let { gson.fromJson(it, SuggestionsSearchState::class.java) }

    /** A null state removes the stored one. */
    fun setSearchState(state: SuggestionsSearchState?) {
        if (state == null) {
            getPrefEditor().remove(KEY_SUGGESTIONS_SEARCH_HISTORY).apply()
        } else {
            getPrefEditor().putString(KEY_SUGGESTIONS_SEARCH_HISTORY, gson.toJson(state)).apply()
        }
    }

    /** When the last sync of the media store finished, 0 before the first one. */
    fun getLastSyncTimeStamp(): Long = getSharedPrefs().getLong(KEY_LAST_SYNC_TIMESTAMP, 0L)

    fun setLastSyncTimeStamp(timestamp: Long) {
        getPrefEditor().putLong(KEY_LAST_SYNC_TIMESTAMP, timestamp).apply()
    }

    fun hasTrackedDeviceLanguages(): Boolean = getSharedPrefs().getBoolean(KEY_HAS_TRACKED_LANGUAGE, false)

    fun setHasTrackedDeviceLanguages(tracked: Boolean) {
        getPrefEditor().putBoolean(KEY_HAS_TRACKED_LANGUAGE, tracked).apply()
    }

    fun setSwipeToAddTipSeen(seen: Boolean) {
        getPrefEditor().putBoolean(KEY_SWIPE_TO_ADD_ONBOARDING_DISMISS, seen).apply()
    }

    fun setShowOnlyVisibleToYouTipSeen(seen: Boolean) {
        getPrefEditor().putBoolean(KEY_ONLY_VISIBLE_SUGGESTION_DISMISS, seen).apply()
    }

    fun isLocalSuggestionsServedAsLastSearchFilter(): Boolean =
        getSharedPrefs().getBoolean(KEY_LOCAL_SUGGESTIONS_SERVED_AS_LAST_FILTER, false)

    fun setLocalSuggestionsServedAsLastSearchFilter(served: Boolean) {
        getPrefEditor().putBoolean(KEY_LOCAL_SUGGESTIONS_SERVED_AS_LAST_FILTER, served).apply()
    }

    companion object {
        const val PREFS_NAME = "Session"
        private const val KEY_INSTALLATION_ID = "KEY_INSTALLATION_ID"
        private const val KEY_USER_INFORMATION = "USERINFORMATION"
        private const val KEY_ADYEN_ORDER_ID = "KEY_ADYEN_ORDER_ID"
        private const val KEY_SIGN_IN_DATETIME = "KEY_SIGN_IN_DATETIME"
        private const val KEY_IN_ONBOARDING_EXPERIMENT = "KEY_IN_ONBOARDING_EXPERIMENT"
        private const val KEY_SUGGESTIONS_SEARCH_HISTORY = "KEY_SUGGESTIONS_SEARCH_HISTORY"
        private const val KEY_LAST_SYNC_TIMESTAMP = "KEY_LAST_SYNC_TIMESTAMP"
        private const val KEY_HAS_TRACKED_LANGUAGE = "KEY_HAS_TRACKED_LANGUAGE"
        private const val KEY_SWIPE_TO_ADD_ONBOARDING_DISMISS = "KEY_SWIPE_TO_ADD_ONBOARDING_DISMISS"
        private const val KEY_ONLY_VISIBLE_SUGGESTION_DISMISS = "KEY_ONLY_VISIBLE_SUGGESTION_DISMISS"
        private const val KEY_LOCAL_SUGGESTIONS_SERVED_AS_LAST_FILTER = "KEY_LOCAL_SUGGESTIONS_SERVED_AS_LAST_FILTER"
    }
}
