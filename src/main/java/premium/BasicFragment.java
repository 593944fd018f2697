/*
 * Builds the basic plan screen. It inflates the data-binding layout, binds the attached presenter
 * as the plan, marks the plan as selected when the own user profile is premium, and shows or hides
 * the description by a feature flag. Injected fields are set by HiltBasicFragmentBase during
 * attach, before onCreateView runs. The presenter has to be handed over through attachPresenter
 * first.
 */
package premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrolor.common.bean.FeatureFlagsProvider;

import app.base.ResultListener;
import app.databinding.FragmentPremiumBasicBinding;
import app.profile2.UserProfileRepository;
import app.resources6.StringIds;
import javax.inject.Inject;

public class BasicFragment extends HiltBasicFragmentBase implements ResultListener {

    public PremiumPresenter presenter;
    @Inject
    public FeatureFlagsProvider featureFlags;

    @Inject
    public UserProfileRepository subscriptionRepository;
    public FragmentPremiumBasicBinding binding;

    public static BasicFragment newInstance() {
        return new BasicFragment();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    public void setPresenter(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The cast throws ClassCastException for any object that is not a PremiumPresenter.
     */
    @Override
    public void attachPresenter(Object presenter) {
        setPresenter((PremiumPresenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPremiumBasicBinding.inflate(inflater, container, false);
        binding.setPlan(presenter);
        var userProfile = subscriptionRepository.getOwnUserProfile();

        // When no profile is available, the selected state keeps its binding default.
        if (userProfile != null)
            binding.setSelected(userProfile.isPremium());

        binding.titleText.setText(String.format("tripbook\n%s", getString(StringIds.main_basic)));

        // Hidden when the collaborate-plus flag is on, which is the reverse of
        // SubscriptionFragment.
        if (featureFlags.isCollaboratePlus())
            binding.descriptionText.setVisibility(View.GONE);
        else
            binding.descriptionText.setVisibility(View.VISIBLE);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
