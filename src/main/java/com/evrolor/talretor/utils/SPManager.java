/*
 * Keeps app-level settings and counters for rating prompts, reminders, premium trials, backups and
 * uploads as key–value preferences, reached through the storage helpers inherited from
 * CommonSPManager. One instance is created lazily by getInstance and then shared through the
 * static sharedManager field. Each setter writes a single key and calls commit() right away, and
 * each getter reads that key back with a fixed default when nothing has been stored. Per-trip
 * reminder settings use keys built from a format template and the trip id, so each trip gets its
 * own entries.
 */
package com.evrolor.talretor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.utils.CommonSPManager;

import java.util.Calendar;
import java.util.Locale;

public class SPManager extends CommonSPManager {

    /**
     * These strings are the stored preference names, so renaming one leaves values saved under the
     * old name unread.
     */
    private static final String KEY_DID_USER_GIVE_RATING = "DID_USER_GIVE_RATING";
    private static final String KEY_LAST_RATING_DATE = "LAST_RATING_DATE";
    private static final String KEY_APP_INSTALL_DATE = "APP_INSTALL_DATE";
    private static final String KEY_APP_VERSION = "APP_VERSION";
    private static final String KEY_POSITIVE_EXP = "POSITIVE_EXP";
    private static final String KEY_LOCAL_CONTACTS_NUMBER = "LOCAL_CONTACTS_NUMBER";
    private static final String KEY_LAST_ENTRY_POST_DATE = "LAST_ENTRY_POST_DATE";
    private static final String KEY_IS_AUTO_MOMENT_FIRST_TIME = "AUTO_MOMENT_FIRST_TIME";
    private static final String KEY_NOTIFICATION_REMINDER_COUNT = "NOTIFICATION_REMINDER_COUNT";
    private static final String KEY_PHOTO_CHOOSER_HOLD_SWIPE_TIP_COUNT = "PHOTO_CHOOSER_HOLD_SWIPE_TIP_COUNT";
    /**
     * The three TRIP_ templates take a trip id through %d and are only used after String.format
     * fills it in.
     */
    private static final String KEY_TRIP_REMINDER_FREQUENCY = "TRIP_%d_REMINDER_FREQUENCY";
    private static final String KEY_TRIP_REMINDER_TIME = "TRIP_%d_REMINDER_TIME";
    private static final String KEY_TRIP_REMINDER_MSG = "TRIP_%d_REMINDER_MSG";
    private static final String KEY_PREMIUM_FLIGHT_TRIAL_NUMBER = "KEY_PREMIUM_FLIGHT_TRIAL_NUMBER";
    private static final String KEY_PREMIUM_WEATHER_TRIAL_NUMBER = "KEY_PREMIUM_WEATHER_TRIAL_NUMBER";
    private static final String KEY_PREMIUM_BACKUP_DROPBOX = "KEY_PREMIUM_BACKUP_DROPBOX";
    private static final String KEY_PREMIUM_BACKUP_GDRIVE = "KEY_PREMIUM_BACKUP_GDRIVE";
    private static final String KEY_SHOW_SALES_SCREEN = "KEY_SHOW_SALES_SCREEN";
    private static final String KEY_AUTOMATIC_REMINDER_ACTIVE = "KEY_AUTOMATIC_REMINDER_ACTIVE";
    private static final String KEY_HIGH_RES_UPLOAD_OPTION = "KEY_HIGH_RES_UPLOAD_OPTION";
    private static final String KEY_HIGH_RES_WIFI_OPTION = "KEY_HIGH_RES_WIFI_OPTION";

    /**
     * Holds the single lazily created instance and stays null until the first getInstance call.
     */
    protected static SPManager sharedManager;

    /**
     * Builds the instance from the application context on the first call only, so contexts passed
     * in later are ignored; the application object must be a BaseApplication or the cast throws
     * ClassCastException.
     */
    public static SPManager getInstance(Context context) {
        if (sharedManager == null)
            sharedManager = new SPManager((BaseApplication) context.getApplicationContext());
        return sharedManager;
    }

    private SPManager(BaseApplication application) {
        super(application);
    }

    public void setDidUserGiveRating(boolean didUserGiveRating) {
        getPrefEditor().putBoolean(KEY_DID_USER_GIVE_RATING, didUserGiveRating).commit();
    }

    public boolean getDidUserGiveRating() {
        return getSharedPrefs().getBoolean(KEY_DID_USER_GIVE_RATING, false);
    }

    public void setLastRatingDate(long date) {
        getPrefEditor().putLong(KEY_LAST_RATING_DATE, date).commit();
    }

    /**
     * Returns 0 when no rating date has ever been stored, and the other date getters below do the
     * same.
     */
    public long getLastRatingDate() {
        return getSharedPrefs().getLong(KEY_LAST_RATING_DATE, 0);
    }

    public void setAppInstallationDate(long date) {
        getPrefEditor().putLong(KEY_APP_INSTALL_DATE, date).commit();
    }

    public long getAppInstallationDate() {
        return getSharedPrefs().getLong(KEY_APP_INSTALL_DATE, 0);
    }

    public void setCurrentAppVersion(int version) {
        getPrefEditor().putInt(KEY_APP_VERSION, version).commit();
    }

    public int getCurrentAppVersion() {
        return getSharedPrefs().getInt(KEY_APP_VERSION, 0);
    }

    public void setPositiveExpCount(int count) {
        getPrefEditor().putInt(KEY_POSITIVE_EXP, count).commit();
    }

    public int getPositiveExpCount() {
        return getSharedPrefs().getInt(KEY_POSITIVE_EXP, 0);
    }

    public void setLocalContactsNumber(int count) {
        getPrefEditor().putInt(KEY_LOCAL_CONTACTS_NUMBER, count).commit();
    }

    public int getLocalContactsNumber() {
        return getSharedPrefs().getInt(KEY_LOCAL_CONTACTS_NUMBER, 0);
    }

    public void setLastEntryPostDate(long date) {
        getPrefEditor().putLong(KEY_LAST_ENTRY_POST_DATE, date).commit();
    }

    public long getLastEntryPostDate() {
        return getSharedPrefs().getLong(KEY_LAST_ENTRY_POST_DATE, 0);
    }

    /**
     * Defaults to true, so a read before any setAutoMomentFirstTime call reports a first time.
     */
    public boolean isAutoMomentFirstTime() {
        return getSharedPrefs().getBoolean(KEY_IS_AUTO_MOMENT_FIRST_TIME, true);
    }

    public void setAutoMomentFirstTime(boolean isFirstTime) {
        getPrefEditor().putBoolean(KEY_IS_AUTO_MOMENT_FIRST_TIME, isFirstTime).commit();
    }

    /**
     * Reads the current count, 0 if absent, and writes it back plus one;
     * resetNotificationReminderCount sets it to 0 again.
     */
    public void increaseNotificationReminderCount() {
        int count = getSharedPrefs().getInt(KEY_NOTIFICATION_REMINDER_COUNT, 0);
        getPrefEditor().putInt(KEY_NOTIFICATION_REMINDER_COUNT, count + 1).commit();
    }

    public int getNotificationReminderCount() {
        return getSharedPrefs().getInt(KEY_NOTIFICATION_REMINDER_COUNT, 0);
    }

    public void resetNotificationReminderCount() {
        getPrefEditor().putInt(KEY_NOTIFICATION_REMINDER_COUNT, 0).commit();
    }


    public void increasePhotoChooserHoldSwipeTipCount() {
        int count = getSharedPrefs().getInt(KEY_PHOTO_CHOOSER_HOLD_SWIPE_TIP_COUNT, 0);
        getPrefEditor().putInt(KEY_PHOTO_CHOOSER_HOLD_SWIPE_TIP_COUNT, count + 1).commit();
    }

    /**
     * True while the count is at most three: after three calls to
     * increasePhotoChooserHoldSwipeTipCount the count is 3 and this still returns true, and after
     * the fourth it is 4 and this returns false.
     */
    public boolean isShowPhotoChooserHoldSwipeTip() {
        int count = getSharedPrefs().getInt(KEY_PHOTO_CHOOSER_HOLD_SWIPE_TIP_COUNT, 0);
        return count <= 3;
    }

    /**
     * The key comes from the template and trip id; for example, trip 7 gives
     * TRIP_7_REMINDER_FREQUENCY when the default locale uses ASCII digits. Returns 0 if nothing is
     * stored.
     */
    public int getTripReminderFrequency(int tripId){
        return getSharedPrefs().getInt(String.format(Locale.getDefault(), KEY_TRIP_REMINDER_FREQUENCY, tripId), 0);
    }

    public void setTripReminderFrequency(int trip, int frequency){
        getPrefEditor().putInt(String.format(Locale.getDefault(), KEY_TRIP_REMINDER_FREQUENCY, trip), frequency).commit();
    }

    /**
     * Returns the stored string unchanged. When the key is missing or holds an empty string, it
     * returns today's 21:00 formatted with the device's 12- or 24-hour setting, such as "21:00" or
     * "9:00 PM"; that default is not written back.
     */
    public String getTripReminderTime(int trip){
        String time = getSharedPrefs().getString(String.format(Locale.getDefault(), KEY_TRIP_REMINDER_TIME, trip), "");
        if(TextUtils.isEmpty(time)){
            //set default time for trip reminder: "21:00"
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.set(Calendar.HOUR_OF_DAY, 21);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            return DateFormat.getTimeFormat(getApplication()).format(cal.getTime());
        }else
            return time;
    }

    /**
     * Stores the text as given, and getTripReminderTime returns it verbatim, so storing an empty
     * string brings back the 21:00 default.
     */
    public void setTripReminderTime(int trip, String s){
        getPrefEditor().putString(String.format(Locale.getDefault(), KEY_TRIP_REMINDER_TIME, trip), s).commit();
    }

    /**
     * Returns an empty string when no message has been stored for the trip.
     */
    public String getTripReminderMsg(int trip){
        return getSharedPrefs().getString(String.format(Locale.getDefault(), KEY_TRIP_REMINDER_MSG, trip), "");
    }

    public void setTripReminderMsg(int trip, String msg){
        getPrefEditor().putString(String.format(Locale.getDefault(), KEY_TRIP_REMINDER_MSG, trip), msg).commit();
    }

    public void setPremiumFlightTrialNumber(int count){
        getPrefEditor().putInt(KEY_PREMIUM_FLIGHT_TRIAL_NUMBER, count).commit();
    }

    public int getPremiumFlightTrialNumber() {
        return getSharedPrefs().getInt(KEY_PREMIUM_FLIGHT_TRIAL_NUMBER, 0);
    }

    public void setPremiumWeatherTrialNumber(int count){
        getPrefEditor().putInt(KEY_PREMIUM_WEATHER_TRIAL_NUMBER, count).commit();
    }

    public int getPremiumWeatherTrialNumber() {
        return getSharedPrefs().getInt(KEY_PREMIUM_WEATHER_TRIAL_NUMBER, 0);
    }


    public void setPremiumBackupDropbox(boolean active){
        getPrefEditor().putBoolean(KEY_PREMIUM_BACKUP_DROPBOX, active).commit();
    }

    public boolean getPremiumBackupDropbox(){
        return getSharedPrefs().getBoolean(KEY_PREMIUM_BACKUP_DROPBOX, false);
    }

    public void setPremiumBackupGdrive(boolean active) {
        getPrefEditor().putBoolean(KEY_PREMIUM_BACKUP_GDRIVE, active).commit();
    }

    public boolean getPremiumBackupGdrive() {
        return getSharedPrefs().getBoolean(KEY_PREMIUM_BACKUP_GDRIVE, false);
    }

    /**
     * Backed by the key named SHOW_SALES_SCREEN; reads false until setSeenSalesScreen stores true.
     */
    public boolean getSeenSalesScreen() {
        return getSharedPrefs().getBoolean(KEY_SHOW_SALES_SCREEN, false);
    }

    public void setSeenSalesScreen(boolean hasSeen) {
        getPrefEditor().putBoolean(KEY_SHOW_SALES_SCREEN, hasSeen).commit();
    }

    /**
     * Defaults to true, so automatic reminders count as on until they are explicitly turned off.
     */
    public boolean getAutomaticReminderActive() {
        return getSharedPrefs().getBoolean(KEY_AUTOMATIC_REMINDER_ACTIVE, true);
    }

    public void setAutomaticReminderActive(boolean active) {
        getPrefEditor().putBoolean(KEY_AUTOMATIC_REMINDER_ACTIVE, active).commit();
    }

    public boolean localNotificationHasBeenRead(String localNotificationId) {
        return getSharedPrefs().getBoolean(localNotificationId, true);
    }

    public void setLocalNotificationRead(String localNotificationId) {
        getPrefEditor().putBoolean(localNotificationId, false).commit();
    }

    public void setHighResUploadOption(boolean enabled){
        getPrefEditor().putBoolean(KEY_HIGH_RES_UPLOAD_OPTION, enabled).commit();
    }

    /**
     * The upload option defaults to true, while the Wi-Fi option below defaults to false.
     */
    public boolean getHighResUploadOption(){
        return getSharedPrefs().getBoolean(KEY_HIGH_RES_UPLOAD_OPTION, true);
    }

    public void setHighResWifiOption(boolean enabled){
        getPrefEditor().putBoolean(KEY_HIGH_RES_WIFI_OPTION, enabled).commit();
    }

    public boolean getHighResWifiOption() {
        return getSharedPrefs().getBoolean(KEY_HIGH_RES_WIFI_OPTION, false);
    }
}
