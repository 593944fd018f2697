/*
 * Pairs the launch screen's presenter, which decides from stored user data where the app opens,
 * with the view that performs the two possible navigations.
 */
package com.evrolor.talretor.ui.launch

import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile

interface LaunchContract {
    interface Presenter : BasePresenter {
        /**
         * The presenter answers by calling exactly one of the two view methods below.
         */
        fun checkLoginState(userInformation: BaseUserInformation<JournalOwnUserProfile>)
    }

    interface View : BaseView<Presenter> {
        fun goToOnBoarding()
        fun goToMainPage()
    }

}
