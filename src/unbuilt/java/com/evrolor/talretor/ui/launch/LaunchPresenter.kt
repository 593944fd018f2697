/*
 * Decides the first screen from stored user information. Only a present user with a non-empty
 * session cookie goes to the main page, and every other case goes to onboarding.
 */
package com.evrolor.talretor.ui.launch

import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.utils.Logjourni
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile

class LaunchPresenter(private val mTaskView: LaunchContract.View) :
        LaunchContract.Presenter {

    /**
     * Registering with the view during construction is what gives the fragment its presenter.
     */
    init {
        mTaskView.setPresenter(this)
    }

    override fun start() {}

    /*
     *
     *
     * Contract methods
     *
     *
     */

    override fun checkLoginState(userInformation: BaseUserInformation<JournalOwnUserProfile>) {
        // A user with an empty session cookie is sent to onboarding, like a missing user.
        if (userInformation.user != null) {
            if (userInformation.sessionCookie.isNotEmpty()) {
                Logjourni.d("UI", "user")
                mTaskView.goToMainPage()
            } else {
                mTaskView.goToOnBoarding()
            }
        } else {
            mTaskView.goToOnBoarding()
        }
    }
}
