/*
 * Launch screen that sends the user on to either the login options or the main screen. During view
 * creation it runs an app version check, then passes the application's stored user information to
 * the presenter. The presenter calls back goToOnBoarding or goToMainPage. Each reuses the
 * activity's own launch intent, so its data and extras reach the next screen. Before the activity
 * is started, a link in that intent is checked and tracked. The launch activity then finishes.
 */
package com.evrolor.talretor.ui.launch

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrolor.auth.ui.loginoptions.LoginOptionsActivity
import com.evrolor.common.tracking.TrackSession
import com.evrolor.common.utils.CampaignSingleton
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.R
import com.evrolor.talretor.fragments.TalretorBaseFragment
import com.evrolor.talretor.helpers.RatingNotificationHelper
import com.evrolor.talretor.ui.main.MainActivity

class LaunchFragment : TalretorBaseFragment(), LaunchContract.View {

    private var mPresenter: LaunchContract.Presenter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_launch, container, false)


        RatingNotificationHelper.checkAppVersion(mActivity)

        val userInformation = TalretorApplication.userInformation
        // If setPresenter has not run before this point, mPresenter is null and no navigation
        // happens, so the presenter must be constructed before the view is created.
        mPresenter?.checkLoginState(userInformation)

        return root
    }

    override fun setPresenter(presenter: LaunchContract.Presenter) {
        mPresenter = presenter
    }

    override fun goToOnBoarding() {
        // The incoming intent is retargeted instead of a new one being built, so its URI data and
        // any existing extras travel to the login options screen.
        mActivity.intent.component = ComponentName(mActivity, LoginOptionsActivity::class.java)
        // Plain assignment replaces any flags the launch intent already carried.
        mActivity.intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        checkUniversalLink(mActivity.intent)
        startActivity(mActivity.intent)
        mActivity.overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast)
        // Finishing removes the launch screen from the back stack, so Back from the next screen
        // does not return here.
        mActivity.finish()
    }

    override fun goToMainPage() {
        mActivity.intent.component = ComponentName(mActivity, MainActivity::class.java)
        mActivity.intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // The next screen always receives false for this extra when it is reached through this
        // path.
        mActivity.intent.putExtra("extra_is_new_user", false)
        checkUniversalLink(mActivity.intent)
        startActivity(mActivity.intent)
        mActivity.overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast)
        mActivity.finish()
    }

    /**
     * Acts only when the launch URI's host equals the talretor_host string. It stores the campaign
     * and sends a link_open tracking event with the utm values. It then adds the URI path as an
     * extra on the given intent. A URI without these query parameters yields nulls for both.
     */
    private fun checkUniversalLink(intent: Intent) {
        // Both callers pass mActivity.intent, so reading the data here gives the same URI as
        // reading it from the parameter.
        val data = mActivity.intent.data

        data?.let {
            if (it.host == this.getString(R.string.talretor_host)) {
                val utmSource = data.getQueryParameter("utm_source")
                val utmCampaign = data.getQueryParameter("utm_campaign")

                CampaignSingleton.getInstance().campaign = utmCampaign
                trackingHelper().trackTalretorEvent(
                        "external", "link_open",
                        TrackSession(provideApp(), utmSource, utmCampaign, null)
                )

                intent.putExtra("extra_universal_link", data.path)
            }
        }

    }

    override fun getIdentifier(): String? {
        return null
    }

    companion object {
        /**
         * Create a new instance of the launch fragment
         *
         * @return A new instance of fragment LaunchFragment.
         */
        fun newInstance(): LaunchFragment {
            return LaunchFragment()
        }
    }
}
