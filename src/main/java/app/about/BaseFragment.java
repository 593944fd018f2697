/*
 * Fragment base that holds an injected image helper, calls an overridable visibility hook when the
 * view is created if the fragment is marked user-visible, and clears one fixed notification on
 * every resume.
 */
package app.about;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.glide.ImageUtil;
import com.evrolor.talretor.Const;

public abstract class BaseFragment extends app.base.BaseFragment {

    public ImageUtil uiHelper;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onFragmentVisible does nothing by default; a subclass's override runs here only when the
        // visibility hint is set at view creation.
        if (getUserVisibleHint()) {
            onFragmentVisible();
        }
    }

    public void onFragmentVisible() {

    }

    @Override
    public void onResume() {
        ((NotificationManager) requireContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(Const.FCM_NOTIFY_ID);

        super.onResume();
    }
}
