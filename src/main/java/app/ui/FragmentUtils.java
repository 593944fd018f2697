/*
 * Static helpers that run fragment add and replace transactions on a FragmentManager and compute
 * screen width in dp. Each transaction commits at once, with an optional back-stack entry and
 * slide animations.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.res.AnimResources;

public abstract class FragmentUtils {
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        beginTransaction(fragmentManager, fragment).add(containerId, fragment).commit();
    }

    /**
     * Converts the pixel width to dp and then divides; e.g. 1080 px at density 2.625 gives 411.4
     * dp, and a divisor of 2 gives 205.7, cast down to 205; a divisor of 0 gives Infinity, which
     * casts to Integer.MAX_VALUE.
     */
    public static int getScreenWidthDp(Context context, int divisor) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((displayMetrics.widthPixels / displayMetrics.density) / divisor);
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, Fragment fragment) {
        return fragmentManager.beginTransaction();
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack, boolean animate) {
        FragmentTransaction beginTransaction = beginTransaction(fragmentManager, fragment);
        if (addToBackStack) {
            // A null name adds an unnamed entry, so Back pops this replace.
            beginTransaction.addToBackStack(null);
        }
        if (animate) {
            // Set before replace, because custom animations apply only to operations added to the
            // transaction after them; the four are enter, exit, pop-enter and pop-exit.
            beginTransaction.setCustomAnimations(AnimResources.slide_in_right, AnimResources.slide_out_left, AnimResources.slide_in_left, AnimResources.slide_out_right);
        }
        beginTransaction.replace(containerId, fragment);
        beginTransaction.commit();
    }

    public static void replaceFragmentIfAttached(BaseActivity baseActivity, Fragment fragment, int containerId, boolean addToBackStack, boolean animate) {
        // The check is on isResumed, not on attachment; when it is false the replace is silently
        // skipped.
        if (baseActivity.isResumed()) {
            replaceFragment(baseActivity.getSupportFragmentManager(), fragment, containerId, addToBackStack, animate);
        }
    }

    public static void configureActivity(Activity activity, boolean fullscreen, boolean translucent, boolean edgeToEdge) {
    }
}
