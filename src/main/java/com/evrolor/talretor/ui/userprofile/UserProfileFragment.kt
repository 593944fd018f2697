/*
 * Shows a user's profile screen. The screen starts from a user argument that the companion
 * factories pack as either a ready profile or a pair of numbers, and hands it to a presenter
 * attached from outside. Profiles the presenter emits through its dialogs flow are bound into a
 * data-bound layout, which shows or hides a Compose shop button and a premium header and refreshes
 * the toolbar menu. The toolbar menu must be inflated before any profile is bound, and a presenter
 * attached before onCreateView and onViewCreated. Without a presenter, those steps do nothing
 * because every presenter call is null-safe.
 */
package com.evrolor.talretor.ui.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.lifecycle.asLiveData
import app.network.api.TalretorApi
import app.callbacks.ActionListener
import com.evrolor.common.CommonConst
import com.evrolor.common.Either
import com.evrolor.common.bean.UserItem
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.ui.premium.PremiumActivity
import com.evrolor.talretor.ui.settings.SettingsActivity
import com.evrolor.print.ui.article.ProductPickerActivity
import ui.customviews.TalretorSecondaryButton
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentUserProfileBinding
import ui.extensions.removeFromParent
import ui.extensions.setVisible
import ui.extensions.show
import extras.ExtraKeyProvider
import extras.NullableBooleanBundleExtra
import javax.inject.Inject
import app.profile2.UserProfileRepository
import app.reminders.ReportDialog
import app.resources6.DrawableIds
import app.resources6.MenuResources
import app.resources6.StringIds
import app.resources6.ViewIds
import app.journal.AppNavigator
import app.journal.PremiumPromptManager
import app.journal.PremiumPromptManager.PromptPlacement
import app.theme2.ButtonSize
import app.theme2.AppTheme
import app.userprofile.inject.HiltUserProfileFragment
import app.userprofile.inject.UserProfileFragmentView
import app.userprofile.inject.UserProfileView
import ui.extensions.setRippleForeground

/**
 * Acts as its own toolbar menu listener, and takes its presenter through attachPresenter or
 * setPresenter.
 */
@AndroidEntryPoint
class UserProfileFragment : HiltUserProfileFragment(), UserProfileFragmentView,
                            Toolbar.OnMenuItemClickListener {
    /**
     * Created as a field initializer, so it runs during construction, before any lifecycle
     * callback; it is passed to showPremiumPrompt when the premium header is clicked.
     */
    private val sellingPointsHelperDelegate = PremiumPromptManager.registerLauncher(this)

    @Inject lateinit var paywallHelper: AppNavigator

    @Inject lateinit var iTalretorAPI: TalretorApi

    @Inject lateinit var profileRepo: UserProfileRepository

    @Inject lateinit var anonymousController: AnonymousLoginGate

    @Inject lateinit var sellingPointsHelper: PremiumPromptManager

    private lateinit var binding: FragmentUserProfileBinding

    /**
     * Set in onAttach from the host context; only its onDismiss is called, after the user argument
     * has been handled.
     */
    private var listener: ActionListener? = null
    /**
     * Null until setPresenter or attachPresenter runs.
     */
    private var presenter: UserProfileView? = null
    override val screenName: String? = null

    /**
     * Called from bindProfile on every bind, so menu visibility follows the presenter's current
     * profile state.
     */
    override fun onViewReady() {
        onPrepareOptionsMenu(binding.toolbar.menu)
    }

    fun setPresenter(presenter: UserProfileView) {
        this.presenter = presenter
    }

    fun showOwnProfile() {
        // Returns without doing anything when the repository holds no own profile.
        val currentProfile = profileRepo.ownUserProfile ?: return
        val profile = PublicProfileImpl(currentProfile)
        presenter?.showProfile(profile)
    }

    fun onFragmentStarted() {
        presenter?.onProfileUpdated()
    }

    fun onFragmentStopped() {
        presenter?.showLoading()
    }

    /**
     * Setting layoutTransition to null drops animated layout changes. The following flag becomes
     * true only for status FOLLOWING, the blocked flag is cleared and the shop button is hidden.
     */
    fun bindProfileHidingShop(userProfile: PublicProfileImpl) {
        binding.rootLayout.layoutTransition = null
        binding.setFollowing(userProfile.status == UserItem.FOLLOWING)
        binding.setBlocked(false)
        binding.composeView.visibility = View.GONE
        bindProfile(userProfile)
    }

    /**
     * Sets the blocked flag and shows the shop button, but leaves the following flag and layout
     * transition as they were.
     */
    fun bindProfileWithShop(userProfile: PublicProfileImpl) {
        binding.setBlocked(true)

        binding.composeView.visibility = View.VISIBLE
        bindProfile(userProfile)
    }

    /**
     * Refreshes the menu first, then binds the profile and clears the loading flag. If the premium
     * ad applies to the profile placement, it fills and shows the header. Clicking the header
     * opens the prompt, and the prompt's callback removes the header from its parent.
     */
    fun bindProfile(userProfile: PublicProfileImpl) {
        onViewReady()
        // Through the setter: the binding's public field would take the profile without marking it to rebind.
        binding.setProfile(userProfile)
        binding.loading = false
        if (sellingPointsHelper.shouldShowPremiumAd(PromptPlacement.PROFILE)) {
            binding.headerSection!!.mainImage.show()
            binding.headerSection!!.titleText.setText(StringIds.talretor_plus_general_selling_card_title_v2)
            binding.headerSection!!.subtitleText.setText(StringIds.talretor_plus_general_selling_card_subtitle_v2)
            binding.headerSection!!.root.show()
            binding.headerSection!!.root.setOnClickListener {
                sellingPointsHelper.showPremiumPrompt(
                    sellingPointsHelperDelegate,
                    anonymousController,
                    PromptPlacement.PROFILE
                ) { binding.headerSection!!.root.removeFromParent() }
            }
        }
    }

    /**
     * A profile already held by the presenter wins, so a rebuilt view reuses it without reading
     * arguments. Otherwise loading is set and the bundle's user is read. A missing bundle or user
     * throws, and onDismiss is then not called.
     */
    fun loadUserFromArguments() {
        if (presenter?.profile != null) {
            presenter!!.showProfile(presenter!!.profile!!)
            return
        }
        binding.loading = true
        val arguments = this.arguments
        if (arguments != null) {
            val userFromBundle = arguments.user
            if (userFromBundle != null) {
                // Left carries a ready profile; Right carries a pair whose first value, the user
                // id, is fetched (showProgress) and whose second, when positive, is a trip whose
                // timeline opens (showErrorMessage).
                when (userFromBundle) {
                    is Either.Left -> {
                        // A Left holding null shows nothing, so the loading flag stays true.
                        val profile = userFromBundle.value
                        if (profile != null) {
                            presenter?.showProfile(profile)
                        }
                    }

                    is Either.Right -> {
                        if (presenter?.profile == null) {
                            // For Right(Pair(42, 7)), showErrorMessage(7) runs, then
                            // showProgress(42). For Pair(42, 0), only showProgress(42) runs.
                            val progress = userFromBundle.value.second
                            // A second value of zero or less opens no trip.
                            if (progress > 0) {
                                presenter?.showErrorMessage(progress)
                            }
                        }
                        presenter?.showProgress(userFromBundle.value.first)
                    }
                }
                // Runs for both Left and Right.
                listener?.onDismiss()
                return
            }
        }
        throw IllegalArgumentException("Couldn't find expected user argument")
    }

    override fun attachPresenter(presenter: Any) {
        // The cast throws ClassCastException for anything that is not a UserProfileView.
        setPresenter(presenter as UserProfileView)
    }

    fun openAboutMeSettings() {
        // Does nothing unless the presenter reports a complete profile. The extra sends FOCUS with
        // the value about_me to SettingsActivity.
        if (presenter?.isProfileComplete == true) {
            val intent = Intent(mActivity, SettingsActivity::class.java)
            intent.putExtra("FOCUS", "about_me")
            mActivity.startActivity(intent)
        }
    }

    /**
     * Clears the following flag and logs the event before navigateBack.
     */
    fun onUserInteracted() {
        binding.setFollowing(false)
        trackingHelper.trackEventWithLabel(Const.ANALYTICS_ACTION_RETENTION, Const.ANALYTICS_LABEL_USER_INTERACTION)
        presenter?.navigateBack()
    }

    fun onRefreshRequested() {
        presenter?.showEmptyState()
    }

    fun onRetryClicked() {
        presenter?.refreshView()
    }

    fun openPremium() {
        // The event is logged before PremiumActivity is started.
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_REVENUE, CommonConst.ANALYTICS_LABEL_PREVIEW_SUBSCRIPTION)
        val intent = Intent(mActivity, PremiumActivity::class.java)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 1025 with RESULT_OK; other results are left to the
        // superclass.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 1025) {
            presenter?.navigateBack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ActionListener; any other context makes attach fail with a
        // RuntimeException.
        if (context is ActionListener) {
            listener = context
        } else {
            throw RuntimeException(
                    context.toString() + " must implement OnUserProfileListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        container?.setRippleForeground()
        // Layout expressions call back into this fragment as their viewModel. Following starts as
        // true until a profile is bound.
        binding.viewModel = this
        binding.setFollowing(true)
        // Inflated before loadUserFromArguments because binding a profile reads menu items 0 to 3
        // through onViewReady.
        binding.toolbar.inflateMenu(MenuResources.menu_profile)
        binding.toolbar.setOnMenuItemClickListener(this)
        // Only an explicit true hides navigation. A false, absent or null flag shows the back
        // arrow, which forwards to the activity's back handling.
        if (arguments?.getBoolean(Const.EXTRA_IS_PARENT_VIEW) == true) {
            binding.toolbar.navigationIcon = null
        } else {
            binding.toolbar.setNavigationIcon(DrawableIds.ic_arrow_back)
            binding.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        }
        loadUserFromArguments()

        // Registered before the toolbar actions use runIfLoggedIn.
        anonymousController.register(this)

        binding.composeView.setContent {
            AppTheme {
                TalretorSecondaryButton(
                    modifier = Modifier.semantics {
                        // Test tag that lets UI tests find the shop button.
                        testTag = "BlogProfileShopButton"
                    },
                    text = getString(StringIds.print_title),
                    icon = painterResource(DrawableIds.icon_shop_v2),
                    size = ButtonSize.MEDIUM,
                    onClick = this::openProductPicker
                )
            }
        }

        return binding.root
    }

    private fun openProductPicker() {
        startActivity(ProductPickerActivity.createIntent(requireContext(), null, true))
    }

    /**
     * Ids outside the four handled ones return false, so the click is not consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val action: (() -> Unit)?
        when (item.itemId) {
            ViewIds.action_settings -> action = { onSettingsAction() }
            ViewIds.action_inappropriate -> action = { reportProfile() }
            ViewIds.action_block -> action = { blockProfile() }
            ViewIds.action_unfollow -> action = { unfollowProfile() }
            else -> action = null
        }

        if (action == null) {
            return false
        }
        // Each known action runs only through the login gate, and true is returned whether or not
        // the gate runs it.
        anonymousController.runIfLoggedIn { action() }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Items are taken by position, so menu_profile must list settings, report, unfollow and
        // block in that order. With fewer than four items, getItem throws.
        val miSettings = menu.getItem(0)
        val miReport = menu.getItem(1)
        val miUnfollow = menu.getItem(2)
        val miBlock = menu.getItem(3)
        // Without a profile the items keep their current visibility. A complete profile shows only
        // settings.
        if (presenter?.profile != null) {
            if (presenter?.isProfileComplete == true) {
                miSettings.isVisible = true
                miUnfollow.isVisible = false
                miReport.isVisible = false
                miBlock.isVisible = false
            } else {
                miSettings.isVisible = false
                miUnfollow.isVisible = true
                // Report visibility and the following flag both come from status FOLLOWING. The
                // block item is retitled as unblock when the profile is blocked.
                val isCurrentUser = presenter?.profile?.status == UserItem.FOLLOWING
                miReport.isVisible = isCurrentUser
                binding.setFollowing(isCurrentUser)
                if (presenter?.profile?.isBlocked == true) {
                    miBlock.setTitle(StringIds.user_block_title_unblock)
                } else {
                    miBlock.setTitle(StringIds.user_block_title_block)
                }
                miBlock.isVisible = true
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the header follows the latest answer of
        // shouldShowPremiumAd. The header is non-null asserted and throws if the layout lacks it.
        binding.headerSection!!.root
                .setVisible(sellingPointsHelper.shouldShowPremiumAd(PromptPlacement.PROFILE))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes only if a presenter is already attached. The view lifecycle owner stops
        // delivery when the view is destroyed, and each emitted profile goes to onProfileLoaded.
        presenter?.dialogs?.asLiveData()?.observe(viewLifecycleOwner, this::onProfileLoaded)
    }

    private fun onProfileLoaded(profile: PublicProfileImpl) {
        // A complete profile is bound with the shop button; any other profile is bound without it.
        if (presenter?.isProfileComplete == true) {
            bindProfileWithShop(profile)
        } else {
            bindProfileHidingShop(profile)
        }
    }

    private fun onSettingsAction() {
        presenter?.dismissDialogs()
    }

    private fun reportProfile() {
        // The dialog opens only when the presenter holds a profile, but the event is logged either
        // way.
        presenter?.profile?.let {
            ReportDialog(mActivity, it.userId, 0, 0, iTalretorAPI).showReportDialog()
        }
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PROFILE_MORE_REPORT)
    }

    private fun blockProfile() {
        // Logs the block event after asking the presenter to hide loading.
        presenter?.hideLoading()
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PROFILE_MORE_BLOCK)
    }

    private fun unfollowProfile() {
        // Logs the unfollow event after asking the presenter to navigate back.
        presenter?.navigateBack()
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PROFILE_MORE_UNFOLLOW)
    }

    companion object {
        /**
         * Bundle keys used through the delegated extension properties below. onCreateView reads
         * the parent flag again with getBoolean under the same key.
         */
        private val IS_PARENT_VIEW_KEY = NullableBooleanBundleExtra(Const.EXTRA_IS_PARENT_VIEW)
        private val USER_KEY = ExtraKeyProvider(Const.EXTRA_USER)

        private var Bundle.isParent: Boolean? by IS_PARENT_VIEW_KEY

        // Stored in the data registry; the bundle only keeps the registry key
        private var Bundle.user: Either<PublicProfileImpl?, Pair<Int, Int>>? by USER_KEY

        /**
         * Stores a Right pair of userId and comments, so the screen fetches the user's profile
         * and, when comments is positive, opens that trip's timeline.
         */
        fun newInstanceForUser(userId: Int, comments: Int): UserProfileFragment {
            // Marks the screen as not a parent view, so the toolbar shows the back arrow.
            val fragment =
                UserProfileFragment()
            val arguments = Bundle()
            arguments.isParent = false
            arguments.user = Either.Right(Pair(userId, comments))
            fragment.arguments = arguments
            return fragment
        }

        /**
         * A null user is stored as Left(null); loadUserFromArguments then shows no profile and
         * leaves loading on.
         */
        fun newInstance(isParent: Boolean, user: PublicProfileImpl?):
                UserProfileFragment {
            val fragment =
                UserProfileFragment()
            val arguments = Bundle()
            arguments.isParent = isParent
            arguments.user = Either.Left(user)
            fragment.arguments = arguments
            return fragment
        }

    }
}
