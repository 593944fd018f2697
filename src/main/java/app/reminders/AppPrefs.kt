/*
 * Stores app-wide and per-trip settings as key-value pairs, reading through `preferences` and
 * writing through `editor`, both inherited from SessionPrefs. Most settings are a setter and
 * getter sharing one private key constant from the companion object. Getters pass a default for
 * absent keys, so unset numbers read 0 and each boolean reads true or false as its getter chooses.
 * Trip reminder settings use keys built from the trip id, so each trip keeps its own frequency,
 * time and message. Each setter calls commit() right after its single put, so writes are not
 * batched.
 */
package app.reminders

import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import app.ui.SessionPrefs
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt supplies the application context here; the !! makes construction throw if a null context is
 * ever passed.
 */
class AppPrefs @Inject constructor(@ApplicationContext context: Context?) : SessionPrefs(context!!) {


    fun setAppInstallDate(installDate: Long) {
        editor.putLong(APP_INSTALL_DATE, installDate).commit()
    }

    /**
     * Reads 0 until setAppInstallDate has stored a value, so 0 stands for "not recorded".
     */
    val appInstallDate: Long
        get() = preferences.getLong(APP_INSTALL_DATE, 0)

    fun setAutomaticReminderActive(active: Boolean) {
        editor.putBoolean(KEY_AUTOMATIC_REMINDER_ACTIVE, active).commit()
    }

    /**
     * Reads any boolean key by name with a default of true, so a flag that was never written
     * counts as set.
     */
    fun getBooleanPreference(preference: String?): Boolean {
        return preferences.getBoolean(preference, true)
    }

    /**
     * Defaults to true, so automatic reminders count as active until
     * setAutomaticReminderActive(false) has been stored.
     */
    val isAutomaticReminderActive: Boolean
        get() = preferences.getBoolean(KEY_AUTOMATIC_REMINDER_ACTIVE, true)

    fun setAppVersion(version: Int) {
        editor.putInt(APP_VERSION, version).commit()
    }

    val appVersion: Int
        get() = preferences.getInt(APP_VERSION, 0)

    fun setDidUserGiveRating(giveRating: Boolean) {
        editor.putBoolean(DID_USER_GIVE_RATING, giveRating).commit()
    }

    /**
     * Defaults to false, unlike most boolean getters here.
     */
    val didUserGiveRating: Boolean
        get() = preferences.getBoolean(DID_USER_GIVE_RATING, false)

    fun setHighResUploadOption(enabled: Boolean) {
        editor.putBoolean(KEY_HIGH_RES_UPLOAD_OPTION, enabled).commit()
    }

    fun setHighResWifiOption(enabled: Boolean) {
        editor.putBoolean(KEY_HIGH_RES_WIFI_OPTION, enabled).commit()
    }

    /**
     * Defaults to true, while the Wi-Fi option below defaults to false.
     */
    fun isHighResUploadOption(): Boolean {
        return preferences.getBoolean(KEY_HIGH_RES_UPLOAD_OPTION, true)
    }

    val isHighResWifiOption: Boolean
        get() = preferences.getBoolean(KEY_HIGH_RES_WIFI_OPTION, false)

    fun setInviteFamilyFriendsTimelineSuggestionVisible(visible: Boolean) {
        editor.putBoolean(INVITE_FAMILY_FRIENDS_TIMELINE_SUGGESTION_VISIBLE, visible).commit()
    }

    /**
     * Defaults to true, so the suggestion shows until it is explicitly hidden.
     */
    val isInviteFamilyFriendsTimelineSuggestionVisible: Boolean
        get() = preferences.getBoolean(INVITE_FAMILY_FRIENDS_TIMELINE_SUGGESTION_VISIBLE, true)

    val lastEntryPostDate: Long
        get() = preferences.getLong(LAST_ENTRY_POST_DATE, 0)

    fun setLocalContactsNumber(localContacts: Int) {
        editor.putInt(LOCAL_CONTACTS_NUMBER, localContacts).commit()
    }

    val localContactsNumber: Int
        get() = preferences.getInt(LOCAL_CONTACTS_NUMBER, 0)

    /**
     * Writes false, the opposite of getBooleanPreference's default: a key that was never set reads
     * true, and after this call it reads false.
     */
    fun resetBooleanPreference(preference: String?) {
        editor.putBoolean(preference, false).commit()
    }

    fun setLocalTripIdForTasks(localTripId: Int) {
        editor.putInt(KEY_LOCAL_TRIP_ID_FOR_TASKS, localTripId).commit()
    }

    fun getLocalTripIdForTasks(): Int {
        return preferences.getInt(KEY_LOCAL_TRIP_ID_FOR_TASKS, 0)
    }

    /**
     * The local trip whose finished uploads are still to be announced; 0 when there is none.
     */
    var pendingTripId: Int
        get() = preferences.getInt(KEY_PENDING_TRIP_ID, 0)
        set(localTripId) {
            editor.putInt(KEY_PENDING_TRIP_ID, localTripId).commit()
        }

    /**
     * Read then write: a missing count reads as 0 and is stored as 1, and a stored 4 becomes 5.
     */
    fun incrementNotificationReminderCount() {
        val count: Int = preferences.getInt(NOTIFICATION_REMINDER_COUNT, 0)
        editor.putInt(NOTIFICATION_REMINDER_COUNT, count + 1).commit()
    }

    fun getNotificationReminderCount(): Int {
        return preferences.getInt(NOTIFICATION_REMINDER_COUNT, 0)
    }

    fun getPositiveExp(): Int {
        return preferences.getInt(POSITIVE_EXP, 0)
    }

    fun setPositiveExp(localContacts: Int) {
        editor.putInt(POSITIVE_EXP, localContacts).commit()
    }

    fun setPremiumFlightTrialNumber(trialNumber: Int) {
        editor.putInt(KEY_PREMIUM_FLIGHT_TRIAL_NUMBER, trialNumber).commit()
    }

    fun setPremiumWeatherTrialNumber(trialNumber: Int) {
        editor.putInt(KEY_PREMIUM_WEATHER_TRIAL_NUMBER, trialNumber).commit()
    }

    fun getPremiumFlightTrialNumber(): Int {
        return preferences.getInt(KEY_PREMIUM_FLIGHT_TRIAL_NUMBER, 0)
    }

    fun getPremiumWeatherTrialNumber(): Int {
        return preferences.getInt(KEY_PREMIUM_WEATHER_TRIAL_NUMBER, 0)
    }

    /** When the rating prompt was last shown (or the rating state reset), in milliseconds. */
    fun setLastPromptTime(time: Long) {
        editor.putLong(LAST_RATING_DATE, time).commit()
    }

    /**
     * Uses the same key as setLastPromptTime and returns 0 until a time has been stored.
     */
    fun getLastPromptTime(): Long = preferences.getLong(LAST_RATING_DATE, 0)

    fun setSalesScreenVisible(visible: Boolean) {
        editor.putBoolean(KEY_SHOW_SALES_SCREEN, visible).commit()
    }

    /**
     * The key embeds the trip id, so trip 42 uses TRIP_42_REMINDER_FREQUENCY; the getter must
     * format the key the same way, with the same locale, to find the value again.
     */
    fun setTripReminderFrequency(tripId: Int, frequency: Int) {
        editor.putInt(String.format(Locale.getDefault(), "TRIP_%d_REMINDER_FREQUENCY", tripId), frequency)
                .commit()
    }

    /**
     * Returns 0 when no frequency has been stored for this trip.
     */
    fun getTripReminderFrequency(tripId: Int): Int {
        return preferences.getInt(
                String.format(Locale.getDefault(), "TRIP_%d_REMINDER_FREQUENCY", tripId), 0)
    }

    fun setTripReminderTime(tripId: Int, timePreference: String?) {
        editor.putString(String.format(Locale.getDefault(), "TRIP_%d_REMINDER_TIME", tripId), timePreference)
                .commit()
    }

    /**
     * The message gets its own TRIP_<id>_REMINDER_MSG key, kept apart from the time key.
     */
    fun setTripReminderMsg(tripId: Int, timePreference: String?) {
        editor.putString(String.format(Locale.getDefault(), "TRIP_%d_REMINDER_MSG", tripId), timePreference)
                .commit()
    }

    fun getTripReminderTime(tripId: Int): String? {
        // A missing key and a stored null both become an empty string, so the check below treats
        // them like an empty stored value.
        val time = preferences.getString(
                String.format(Locale.getDefault(), "TRIP_%d_REMINDER_TIME", tripId), "") ?: ""
        // The fallback is computed on each call and never written back, so the stored value stays
        // empty.
        if (TextUtils.isEmpty(time)) {
            // Default reminder time is 21:00
            val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
            // The Calendar starts at the current moment, so only the time of day is overwritten,
            // and the formatted result shows nothing but that time.
            calendar.set(Calendar.HOUR_OF_DAY, 21)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            // getTimeFormat follows the device's 12- or 24-hour setting, so the result is "9:00
            // PM" on one device and "21:00" on another.
            return DateFormat.getTimeFormat(this).format(calendar.getTime())
        }
        // A stored string is returned exactly as saved, in whatever format the caller wrote it.
        return time
    }

    /**
     * Returns an empty string when no message has been stored for the trip.
     */
    fun getTripReminderMsg(tripId: Int): String? {
        return preferences.getString(
                String.format(Locale.getDefault(), "TRIP_%d_REMINDER_MSG", tripId), "")
    }

    /**
     * Each key string matches its constant's name; changing a string would leave values already
     * stored under the old key unreadable.
     */
    companion object {
        private const val APP_VERSION = "APP_VERSION"
        private const val APP_INSTALL_DATE = "APP_INSTALL_DATE"
        private const val LAST_RATING_DATE = "LAST_RATING_DATE"
        private const val KEY_AUTOMATIC_REMINDER_ACTIVE = "KEY_AUTOMATIC_REMINDER_ACTIVE"
        private const val NOTIFICATION_REMINDER_COUNT = "NOTIFICATION_REMINDER_COUNT"
        private const val LAST_ENTRY_POST_DATE = "LAST_ENTRY_POST_DATE"
        private const val DID_USER_GIVE_RATING = "DID_USER_GIVE_RATING"
        private const val LOCAL_CONTACTS_NUMBER = "LOCAL_CONTACTS_NUMBER"
        private const val KEY_LOCAL_TRIP_ID_FOR_TASKS = "KEY_LOCAL_TRIP_ID_FOR_TASKS"
        private const val KEY_PENDING_TRIP_ID = "KEY_PENDING_TRIP_ID"
        private const val KEY_SHOW_SALES_SCREEN = "KEY_SHOW_SALES_SCREEN"

        private const val KEY_HIGH_RES_UPLOAD_OPTION = "KEY_HIGH_RES_UPLOAD_OPTION"

        private const val KEY_HIGH_RES_WIFI_OPTION = "KEY_HIGH_RES_WIFI_OPTION"
        private const val POSITIVE_EXP = "POSITIVE_EXP"
        private const val KEY_PREMIUM_FLIGHT_TRIAL_NUMBER = "KEY_PREMIUM_FLIGHT_TRIAL_NUMBER"
        private const val KEY_PREMIUM_WEATHER_TRIAL_NUMBER = "KEY_PREMIUM_WEATHER_TRIAL_NUMBER"
        private const val INVITE_FAMILY_FRIENDS_TIMELINE_SUGGESTION_VISIBLE = "INVITE_FAMILY_FRIENDS_TIMELINE_SUGGESTION_VISIBLE"
    }
}
