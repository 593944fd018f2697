/*
 * Shows the about screen and routes each of its public click handlers to one action. onCreateView
 * inflates AboutBinding, hands the fragment itself to the binding as viewModel, and sets the
 * action bar title and up arrow. The happy and unhappy handlers swap a FeedbackFragment into
 * ViewIds.container. The other handlers pass mActivity to the injected intentHelper or to a link
 * object's open.
 */
package app.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.AboutBinding
import app.resources6.StringIds
import app.resources6.ViewIds
import app.share2.FacebookLink
import app.share2.InstagramLink
import app.share2.PinterestLink
import app.share2.TwitterLink
import app.ui.FragmentUtils
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.talretor.Const
import com.evrolor.talretor.ui.feedback.FeedbackFragment
import javax.inject.Inject

class AboutFragment : HiltFragmentBase() {
    override val screenName: String get() = Const.ANALYTICS_VALUE_SCREEN_ABOUT

    @Inject
    lateinit var intentHelper: IntentHelper

    fun onHappyClicked() {
        // Matches onUnhappyClicked except for the feedback value given to
        // FeedbackFragment.newInstance.
        FragmentUtils.replaceFragment(fragmentManager, FeedbackFragment.newInstance(Const.EXTRA_VALUE_FEEDBACK_HAPPY), ViewIds.container, true, false)
    }

    fun onUnhappyClicked() {
        FragmentUtils.replaceFragment(fragmentManager, FeedbackFragment.newInstance(Const.EXTRA_VALUE_FEEDBACK_UNHAPPY), ViewIds.container, true, false)
    }

    fun onGiveFiveStarsClicked() {
        intentHelper.openAppUrl(mActivity)
    }

    fun onWriteEmailClicked() {
        // This is the only handler here that logs an analytics event, and it logs before handing
        // off to intentHelper.
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_FEEDBACK_WRITE_EMAIL)
        intentHelper.openContactUs(mActivity)
    }

    fun onFacebookClicked() {
        // Each social handler calls open on the INSTANCE of its link type, with no injected
        // helper.
        FacebookLink.INSTANCE.open(mActivity)
    }

    fun onPinterestClicked() {
        PinterestLink.INSTANCE.open(mActivity)
    }

    fun onTwitterClicked() {
        TwitterLink.INSTANCE.open(mActivity)
    }

    fun onInstagramClicked() {
        InstagramLink.INSTANCE.open(mActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        return AboutBinding.inflate(inflater, container, false)
                .apply { viewModel = this@AboutFragment }
                .apply {
                    // The action bar is reached through a safe call, so without one the title and
                    // up arrow are skipped.
                    mActivity.supportActionBar?.title = getString(StringIds.feedback_title)
                    mActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
                .root
    }

    companion object {
        /**
         * No arguments Bundle is set, so the fragment carries no state into recreation.
         */
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }

    }
}
