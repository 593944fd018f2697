/*
 * Decides when to ask the user for feedback on the app and shows that prompt, keeping counters and
 * dates in SPManager. increasePositiveExpAndShowDialog raises a positive-experience count and then
 * calls showRatingDialog, which consults isRatingShowable; that check both decides and, on a yes,
 * records the prompt as given. checkAppVersion resets the install date and rating state whenever
 * the version code rises, restarting the waiting period after each update. Either answer in the
 * dialog opens SettingsActivity with an extra naming the answer picked.
 */
package com.evrolor.talretor.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.evrolor.common.base.BaseActivity;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.settings.SettingsActivity;
import com.evrolor.talretor.utils.SPManager;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;

import java.util.Date;

public class RatingNotificationHelper {
    public static void showRatingDialog(final BaseActivity activity){
        //only show if connected
        if(isRatingShowable(activity)){
            final Intent intent = new Intent(activity, SettingsActivity.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.feedback_popup_title));
            builder.setPositiveButton(activity.getString(R.string.feedback_popup_happy), (dialogInterface, i) -> {
                activity.trackingHelper().trackEvent("rating", "rating_happy");
                // If SettingsActivity is already in the task, the activities above it are closed
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extra's value tells the settings screen which answer was chosen; the
                // negative button sends the unhappy value under the same key.
                intent.putExtra("extra_feedback", "value_feedback_happy");
                activity.startActivity(intent);
            });
            builder.setNegativeButton(activity.getString(R.string.feedback_popup_unhappy), (dialogInterface, i) -> {
                activity.trackingHelper().trackEvent("rating", "rating_unhappy");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extra_feedback", "value_feedback_unhappy");
                activity.startActivity(intent);
            });
            builder.show();
            activity.trackingHelper().trackEvent("button", "feedback_popup");
        }

    }

    /**
     * The count is raised before the check, so this very event can be the one that reaches the
     * threshold of 10.
     */
    public static void increasePositiveExpAndShowDialog(final BaseActivity activity){
        increasePositiveExp(activity);
        showRatingDialog(activity);
    }



    private static void increasePositiveExp(final Context context){
        int temp = SPManager.getInstance(context).getPositiveExpCount();
        SPManager.getInstance(context).setPositiveExpCount(temp + 1);
    }

    /**
     * First-time path: needs a connection, no earlier rating, more than three whole days since
     * install and at least 10 positive events; on success it sets the rated flag, stamps the date
     * and zeroes the count. Repeat path: once rated, only the last-rating date matters and more
     * than three whole months must have passed; the count is not reset there.
     */
    private static boolean isRatingShowable(final Context context){

        if(NetworkUtil.INSTANCE.isOnline(context)) {
            if (!isUserDidRating(context)) {

                // E.g. installed 4 days ago with 10 events passes, while 3 days ago fails because
                // a daysBetween of 3 is not greater than THREE.
                if (installedThreeDaysAgo(context) && hasEnoughPositiveExp(context)) {
                    SPManager.getInstance(context).setDidUserGiveRating(true);
                    SPManager.getInstance(context).setLastRatingDate(new Date().getTime());
                    SPManager.getInstance(context).setPositiveExpCount(0);
                    return true;
                }
            } else {
                //has rated before check if it was 3 months ago
                if (hasOldRatingExp(context)) {
                    SPManager.getInstance(context).setDidUserGiveRating(true);
                    SPManager.getInstance(context).setLastRatingDate(new Date().getTime());
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }


    public static void checkAppVersion(Context context){
        try {
            SPManager spManager = SPManager.getInstance(context);
            int oldVersion = spManager.getCurrentAppVersion();

            int newVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;

            // An equal or lower version code leaves every stored value as it is.
            if(newVersion > oldVersion) {
                spManager.setCurrentAppVersion(newVersion);
                spManager.setAppInstallationDate(new Date().getTime());
                // Clearing the rated flag sends the next check back to the first-time path, which
                // also needs the new install date to be more than three days old.
                spManager.setDidUserGiveRating(false);
                spManager.setLastRatingDate(new Date().getTime());
                spManager.setSeenSalesScreen(false);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, none of the stored values change.
            e.printStackTrace();
        }
    }

    private static boolean isUserDidRating(final Context context){
        return SPManager.getInstance(context).getDidUserGiveRating();

    }

    private static boolean installedThreeDaysAgo(final Context context){
        final long installationLong = SPManager.getInstance(context).getAppInstallationDate();
        final DateTime installationDate = new DateTime(installationLong);
        final DateTime now = new DateTime();
        // daysBetween counts whole days, so at least four are needed: 3 days and 23 hours gives 3
        // and fails.
        return Days.daysBetween(installationDate, now).isGreaterThan(Days.THREE);
    }

    private static boolean hasEnoughPositiveExp(final Context context){
        return SPManager.getInstance(context).getPositiveExpCount() >= 10;
    }

    private static boolean hasOldRatingExp(final Context context){
        final long lastRating = SPManager.getInstance(context).getLastRatingDate();
        final DateTime lastRatingDate = new DateTime(lastRating);
        final DateTime now = new DateTime();
        // Whole months as well, so at least four full months since the last prompt are needed;
        // three months and some days fails.
        return Months.monthsBetween(lastRatingDate, now).isGreaterThan(Months.THREE);
    }
}
