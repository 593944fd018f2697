/*
 * Base fragment that prepares an ImageUtil on attach and gives subclasses a hook for status-bar
 * icon color when their view is created. On each resume it routes window insets through the main
 * view pager and removes the app's push notification. The insets listener passes the pager's
 * remaining insets on to each page, so a page can react to them as well as the pager.
 */
package com.evrolor.talretor.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.image.glide.ImageUtil;
import com.evrolor.talretor.Const;
import com.evrolor.talretor.R;

public abstract class TalretorBaseFragment extends BaseFragment {
    private ViewPager viewPager;

    public ImageUtil imageUtil;

    @Override
    public void onAttach(Context context) {
        // Created before super.onAttach, so imageUtil is already set while the base class
        // attaches.
        imageUtil = ImageUtil.Companion.instanceFor(context);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a fragment the user currently sees adjusts the status bar, so off-screen pages in a
        // pager leave it alone.
        if(getUserVisibleHint()) {
            setStatusBarIconColor();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setStatusBarLight(View view) {
        int flags = view.getSystemUiVisibility();
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        view.setSystemUiVisibility(flags);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setStatusBarDark(View view) {
        int flags = view.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        view.setSystemUiVisibility(flags);
    }

    /**
     * Empty by default; subclasses override it to set the status-bar icons when their view is
     * created while visible.
     */
    protected void setStatusBarIconColor() {
    }

    @Override
    public void onResume() {
        // The pager is looked up in the hosting activity on every resume; if the layout has no
        // such view, the insets setup is skipped.
        viewPager = mActivity.findViewById(R.id.vp_main_contents);

        if(viewPager != null) {
            // Asks for a fresh insets pass, which reaches the listener installed just below.
            ViewCompat.requestApplyInsets(viewPager);

            TalretorBaseFragment fragment = this;

            // pass the insets on to every page of the view pager
            ViewCompat.setOnApplyWindowInsetsListener(viewPager, (view, insets) -> {
                WindowInsetsCompat viewPagerResult = ViewCompat.onApplyWindowInsets(view, insets);

                // If the pager's own handling consumed the insets, the pages get nothing.
                if(viewPagerResult.isConsumed()) return viewPagerResult;

                boolean consumed = false;

                int count = fragment.viewPager.getChildCount();

                // Every page receives the same insets; if even one page consumes them (for example
                // one of three), the system window insets are reported as consumed for the pager
                // as a whole.
                for(int index = 0; index < count; ++index) {
                    WindowInsetsCompat childResult = ViewCompat.dispatchApplyWindowInsets(fragment.viewPager.getChildAt(index), viewPagerResult);
                    if(childResult.isConsumed()) {
                        consumed = true;
                    }
                }

                if(consumed) {
                    return viewPagerResult.consumeSystemWindowInsets();
                }

                return viewPagerResult;
            });
        }

        NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Resuming any of these fragments removes the notification posted under FCM_NOTIFY_ID.
        notificationManager.cancel(Const.FCM_NOTIFY_ID);

        super.onResume();
    }

}
