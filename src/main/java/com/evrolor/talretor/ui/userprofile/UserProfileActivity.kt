/*
 * Shows one user's public profile, which is carried inside the launching intent. createIntent
 * writes the profile through a delegated Intent extension property, and onCreate reads it back
 * through the same property, so both sides use the same extra key. onCreate adds the profile
 * fragment, registers this activity with the anonymous-login gate, and then builds a
 * UserProfilePresenter over the fragment.
 */
package com.evrolor.talretor.ui.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.callbacks.ActionListener
import app.journal.AppNavigator
import app.journal.TripHelper
import app.network.api.TalretorApi
import app.profile2.UserProfileRepository
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.ui.addFragment
import app.userprofile.inject.HiltUserProfileActivity
import app.userprofile.inject.UserProfilePresenter
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import extras.ExtraKeyProvider
import javax.inject.Inject

class UserProfileActivity : HiltUserProfileActivity(), ActionListener {

    companion object {

        /**
         * There is a single key provider for the class, and it backs the Intent.user property
         * below.
         */
        private val USER_EXTRA_KEY = ExtraKeyProvider(Const.EXTRA_USER)

        // The extra key is derived from this delegated property
        private var Intent.user: PublicProfileImpl by USER_EXTRA_KEY

        /**
         * This is the way callers should build the intent, because the profile is stored under the
         * key the activity later reads.
         */
        fun createIntent(context: Context, userProfile: PublicProfileImpl): Intent =
            Intent(context, UserProfileActivity::class.java).apply {
                user = userProfile
            }
    }

    @Inject
    lateinit var intentHelper: AppNavigator

    @Inject
    lateinit var anonymousController: AnonymousLoginGate

    @Inject
    lateinit var iTalretorApi: TalretorApi

    @Inject
    lateinit var userProfileRepo: UserProfileRepository;

    @Inject
    lateinit var tripHelper: TripHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle before super means saved fragments are not restored, so only the
        // fragment added below is shown.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_user_profile)
        val intent = intent
        val userProfileFragment: UserProfileFragment =
            UserProfileFragment.newInstance(false, intent.user)
        supportFragmentManager.addFragment(userProfileFragment, ViewIds.container)
        // The activity registers with the gate as an ActionListener, before the presenter receives
        // the same gate.
        anonymousController.register(this)
        UserProfilePresenter(
            this,
            userProfileFragment,
            intentHelper,
            anonymousController,
            iTalretorApi,
            userProfileRepo,
            tripHelper
        );
    }

    override fun onDismiss() {

    }
}
