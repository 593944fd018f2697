/*
 * Declares both sides of the settings screen: a Presenter for account, social sign-in, profile,
 * purchase and navigation actions, and a View that the presenter calls back to refresh account
 * data and show a loading state. The presenter is given its view through setTaskView, and View is
 * tied to this Presenter type through BaseView.
 */
package com.evrolor.talretor.ui.settings

import android.content.Context
import android.content.Intent

import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile

import org.joda.time.DateTime

import retrofit2.Response

interface SettingsContract {

    interface Presenter: BasePresenter {
        fun talretor()

        fun isFBConnected(): Boolean
        fun connectFB()
        fun disconnectFB()
        /**
         * Takes the request code, result code and nullable Intent of an activity result.
         */
        fun callbackResult(requestCode: Int, resultCode: Int, data: Intent?)

        /**
         * Completion is reported through the callback, not a return value, so callers continue
         * inside onCompleted.
         */
        fun changeEmail(email: String, onCompleted: () -> Unit)
        fun changePassword(oldPw: String, newPw: String)
        fun saveUserProfile()
        /**
         * Success and failure go to separate callbacks; the failure callback gets the Retrofit
         * Response, of any body type, so the caller can inspect the failed reply.
         */
        fun revokeGoogleAccess(onSuccess: () -> Unit, onFailure: (Response<*>) -> Unit)

        fun editPicture(isCover: Boolean)

        fun goToHelpCenter()
        fun goToChangePassword()
        fun goToPremiumInfo()
        fun goToChangeEmail(ownUserProfile: JournalOwnUserProfile)
        fun goToHighResSettings()
        fun goToBackupSettings()
        fun goToNotificationsSettings(notificationKey: Int)
        fun goToFeedback()
        fun goToPrivacyPolicy()
        fun goToTermsOfService()

        fun restorePurchases(context: Context)
        fun consumePurchases(context: Context)
        fun setResult(requestCode: Int, data: Intent)
        fun hasResult(): Boolean
        fun performResult()
        val googleSignInIntent: Intent

        val gmail: String?
        fun updateProfile(ownUserProfile: JournalOwnUserProfile?)

        /**
         * The new birth date may be null, while the current birth date is required.
         */
        fun openCalendarDialog(dtNewBirthDate: DateTime?, dtBirthDate: DateTime)
        fun logout()
        fun isOnline(): Boolean
        fun setTaskView(taskView: SettingsContract.View)
    }

    interface View: BaseView<SettingsContract.Presenter> {
        fun fetchUserProfile()
        fun updateGoogleAccount()
        fun updateFBAccount()
        fun updateUserProfile()
        fun fetchUserDataAndSave(isTemp: Boolean)
        fun setEmail(email: String)

        fun setLoading(value: Boolean)
    }
}
