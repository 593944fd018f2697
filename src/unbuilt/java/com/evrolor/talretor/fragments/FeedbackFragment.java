/*
 * Shows a feedback screen in a happy or a confused variant, chosen by the argument given to
 * newInstance. It offers two actions: opening the Play Store listing and opening a prefilled
 * email. Each screen view and each action is reported to the tracking helper before it runs.
 */
package com.evrolor.talretor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evrolor.common.helpers.SocialHelper;
import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.FragmentFeedbackBinding;

public class FeedbackFragment extends TalretorBaseFragment {
    private FragmentFeedbackBinding mBinding;

    public static FeedbackFragment newInstance(String extraFrom) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle bundle = new Bundle();
        // Only the exact value "value_feedback_happy" selects the happy variant in onCreateView;
        // any other string gives the confused one.
        bundle.putString("extra_feedback", extraFrom);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = FragmentFeedbackBinding.inflate(inflater, container, false);
        // Handing the fragment to the binding makes it available to the layout as a variable.
        mBinding.setFragment(this);

        if(mActivity.getSupportActionBar()!=null){
            mActivity.getSupportActionBar().setTitle(getString(R.string.feedback_title));
        }

        // A missing key yields "", so the confused variant is the default; it swaps the headline
        // and hides the rate-us row.
        if(getArguments().getString("extra_feedback","").equals("value_feedback_happy")){
            trackingHelper().trackScreen("Leave Feedback Happy");
        } else {
            trackingHelper().trackScreen("Leave Feedback Confused");
            mBinding.tvFeedbackHeadline.setText(getString(R.string.feedback_unhappy_section1));
            mBinding.llRateUs.setVisibility(View.GONE);
        }

        return mBinding.getRoot();
    }

    public void rateTalretor(){
        trackingHelper().trackEvent("button","feedback_write_review");
        // Opening the store goes through SocialHelper with the hosting activity.
        SocialHelper.PlayStore.INSTANCE.open(mActivity);
    }

    public void contactTalretor(){
        trackingHelper().trackEvent("button","feedback_write_email");
        // The mailto URI carries a preset subject and body, and ACTION_VIEW hands it to whatever
        // app handles mail links.
        Uri uri = Uri.parse("mailto:support@feedback.example?subject=Talretor Blog Android feedback&body=Help! I have super-important feedback!");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public String getIdentifier() {
        return null;
    }

}
