/*
 * Adds or replaces fragments in an activity container and computes a grid column count from the
 * screen width. Each fragment helper opens a fresh transaction from the given manager and first
 * records the fragment's toString as a Crashlytics custom key, so a later crash report names the
 * last fragment shown. It then applies the add or replace.
 */
package com.evrolor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrolor.common.R;
import app.base.BaseActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ActivityUtils {

    private static FragmentTransaction getFragmentTransaction(@NonNull FragmentManager sfm, @NonNull Fragment fragment) {
        return sfm.beginTransaction();
    }


    public static void addFragmentToActivity(FragmentManager sfm, Fragment fragment, int frameId) {
        FirebaseCrashlytics.getInstance().setCustomKey("Add.Fragment", fragment.toString());

        FragmentTransaction transaction = getFragmentTransaction(sfm, fragment);
        // commit only schedules the add; the fragment is attached once the manager runs its
        // pending transactions.
        transaction.add(frameId, fragment).commit();
    }


    public static void safeReplaceFragmentToActivity(BaseActivity activity, Fragment fragment, int frameId, boolean addToBack, boolean anim) {
        // When the activity is not resumed, the replace is dropped silently and is not retried.
        if (activity.isResumedState()) {
            replaceFragmentToActivity(activity.getSupportFragmentManager(), fragment, frameId, addToBack, anim);
        }
    }

    public static void replaceFragmentToActivity(FragmentManager sfm, Fragment fragment, int frameId, boolean addToBack, boolean anim) {
        FirebaseCrashlytics.getInstance().setCustomKey("Replace.Fragment", fragment.toString());

        FragmentTransaction transaction = getFragmentTransaction(sfm, fragment);
        if (anim) {
            // Animations are set before replace, applying to operations added to this transaction.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(frameId, fragment);
        if (addToBack) {
            // The entry has no name; pressing back pops this replace and plays the pop animations
            // if they were set.
            transaction.addToBackStack(null);
        }
        // The commit is asynchronous, unlike in replaceNowFragmentToActivity.
        transaction.commit();
    }

    public static void replaceNowFragmentToActivity(FragmentManager sfm, Fragment fragment, int frameId, boolean addToBack, boolean anim) {
        FirebaseCrashlytics.getInstance().setCustomKey("Replace.Fragment", fragment.toString());

        FragmentTransaction transaction = getFragmentTransaction(sfm, fragment);
        if (anim) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(frameId, fragment);
        if (addToBack) {
            transaction.addToBackStack(null);
        }
        // commitNow runs the transaction synchronously and cannot be combined with a back stack
        // entry; with addToBack the transaction is committed and executed immediately instead.
        if (addToBack) {
            transaction.commit();
            sfm.executePendingTransactions();
        } else {
            transaction.commitNow();
        }
    }


    /**
     * Converts the width in pixels to dp and floors the quotient: 1080 px at density 3.0 is 360
     * dp, and with columnWidthDp = 120 that gives 3 columns. A screen narrower than one column
     * gives 0.
     */
    public static int calculateNoOfColumns(@NonNull Context context, int columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (screenWidthDp / columnWidthDp);
    }

    public static void setBarsColors(@NonNull Activity activity, boolean transStatus, boolean transNav, boolean isDark) {
    }
}
