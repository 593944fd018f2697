/*
 * Builds the about screen from its data-bound layout, sets the action bar title with an up arrow,
 * and passes itself to the binding. Its public handlers open feedback screens in the activity
 * container, social pages, the web site, or a tracked contact request.
 */
package com.evrolor.talretor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrolor.common.helpers.SocialHelper
import com.evrolor.common.utils.ActivityUtils
import com.evrolor.talretor.R
import com.evrolor.talretor.activities.TalretorBaseActivity
import com.evrolor.talretor.databinding.FragmentAboutBinding

class AboutFragment : TalretorBaseFragment() {

    override val identifier: String?
        get() = "About"

    /**
     * Override
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentAboutBinding.inflate(inflater, container, false)
        binding.setFragment(this)

        // The action bar calls are null-safe, so a host without an action bar skips them.
        mActivity.supportActionBar?.title = getString(R.string.feedback_title)
        mActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return binding.root
    }

    /**
     * Events
     */

    // Feedback/About
    fun inLoveClicked() {
        val fragment = FeedbackFragment.newInstance("value_feedback_happy")
        // Swaps a FeedbackFragment into R.id.container, and the happy and unhappy handlers differ
        // only in the value passed to newInstance.
        ActivityUtils.replaceFragmentToActivity(fragmentManager, fragment, R.id.container, true, false)
    }

    fun blahClicked() {
        val fragment = FeedbackFragment.newInstance("value_feedback_unhappy")
        ActivityUtils.replaceFragmentToActivity(fragmentManager, fragment, R.id.container, true, false)
    }


    // Social links
    fun facebookClicked() {
        SocialHelper.Facebook.open(mActivity)
    }

    fun twitterClicked() {
        SocialHelper.Twitter.open(mActivity)
    }

    fun pinterestClicked() {
        SocialHelper.Pinterest.open(mActivity)
    }

    fun instagramClicked() {
        SocialHelper.Instagram.open(mActivity)
    }

    fun talretorWebClicked() {
        (mActivity as TalretorBaseActivity).intentHelper.openTalretorWeb(mActivity)
    }

    fun contactTalretor() {
        // Logs the click first, then opens the contact request with a fixed version string, the
        // number 274 and the app name.
        trackingHelper().trackEvent("button", "feedback_write_email")
        (mActivity as TalretorBaseActivity).intentHelper.openContactUs(mActivity,
                "7.8.3",
                274,
                getString(R.string.app_name))
    }

    companion object {
        /**
         * Static
         */
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }
}
