/*
 * Wraps account API calls for sign-in flows and applies side effects only on success: login,
 * signup and anonymous user creation pass the body to the profile repository, while delete and
 * logout trigger the logout handler. Results go back to callers unchanged as TypedResult. Push
 * tokens follow a pending-flag path in session prefs: enablePushNotifications or registerFcmToken
 * set the flag, fetchFcmToken runs only while it is set and gets a Firebase token, and
 * registerFcmToken posts it and clears the flag on success.
 */
package app.auth

import app.account.AccountApi
import app.di2.EventHandler
import app.gallery.UserProfileRepository
import app.share2.PlayServicesChecker
import app.ui.Logger
import app.ui.SessionPrefs
import auth.AuthCredentials
import auth.CreateUserRequest
import auth.PasswordChange
import auth.PushToken
import auth.RegistrationRequest
import com.evrolor.auth.network.requests.EmailRequest
import com.evrolor.auth.network.requests.LoginRequest
import com.evrolor.common.CommonConst
import com.google.firebase.messaging.FirebaseMessaging
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.extensions.retryWithBackoff
import okhttp3.ResponseBody
import java.util.Random
import java.util.concurrent.TimeUnit

class AuthHelper(
    val iAuthAPI: AccountApi,
    val profileRepo: UserProfileRepository,
    private val commonSPManager: SessionPrefs,
    private val logoutManager: EventHandler,
    private val googlePlayServicesHelper: PlayServicesChecker,
    private val externalScope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher,
) {

    suspend fun changeEmail(email: String) =
        iAuthAPI.changeEmail(request = EmailRequest(email))

    suspend fun changePassword(oldPassword: String, newPassword: String) =
        iAuthAPI.changePassword(PasswordChange(oldpassword = oldPassword, password = newPassword))

    /**
     * The `true` flag matches signUp and differs from login; the label "signup_skipped" marks this
     * account-less path.
     */
    suspend fun createUser(): TypedResult<JsonObject?, TalretorError> {
        val result = iAuthAPI.postUserCreate(CreateUserRequest(requestId = generateRequestId()))
        if (result is TypedResult.Success) {
            profileRepo.handleAuthResult(result.value, true, CommonConst.ANALYTICS_ACTION_ACQUISITION, "signup_skipped")
        }
        return result
    }

    suspend fun deleteUser(): TypedResult<ResponseBody, TalretorError> {
        val result = iAuthAPI.deleteUser()
        if (result is TypedResult.Success) {
            logoutManager.handle()
        }
        return result
    }

    /**
     * Builds a 32-character id: a 7-character time prefix, then 25 random characters.
     */
    private fun generateRequestId(): String {
        val random = Random()
        val sb = StringBuilder(32)
        // 14776336 == 62^4
        var cur = (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) / 60).toInt() % 14776336
        // Writes minutes-since-epoch mod 62^4 in base 62, inserting digits at the front; since cur
        // < 62^4, the last three are always '0', e.g. 63 gives "0000011", and ids from the same
        // minute share this prefix.
        for (i in 6 downTo 0) {
            sb.insert(0, "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[cur % 62])
            cur /= 62
        }
        // Indexes 7 through 31 give 25 random characters, bringing the length to 32.
        for (i in 7..31) {
            sb.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[random.nextInt(62)])
        }
        return sb.toString()
    }

    suspend fun login(email: String, password: String): TypedResult<JsonObject?, TalretorError> {
        val result = iAuthAPI.login(LoginRequest(email, password))
        if (result is TypedResult.Success) {
            profileRepo.handleAuthResult(result.value, false, CommonConst.ANALYTICS_ACTION_LOGIN, CommonConst.ANALYTICS_LABEL_LOGIN_SUCCESSFUL)
        }
        return result
    }

    /**
     * Returns at once; the API result is ignored, so logoutManager.handle runs even if the server
     * call fails, and onComplete then runs inside the coroutine on defaultDispatcher.
     */
    fun logout(deviceToken: String, onComplete: (() -> Unit)?) {
        externalScope.launch(defaultDispatcher) {
            iAuthAPI.logout(fcmToken = PushToken(deviceToken))
            logoutManager.handle()
            onComplete?.invoke()
        }
    }

    suspend fun requestPasswordReset(email: String) =
        iAuthAPI.lostPassword(body = EmailRequest(email))

    /**
     * The flag is set before anything else, so if there is no own profile, or the post fails,
     * registration stays pending and a later fetchFcmToken tries again.
     */
    fun registerFcmToken(token: String) {
        commonSPManager.setFcmToken(true)
        val profile = profileRepo.ownUserProfile ?: return
        externalScope.launch(defaultDispatcher) {
            when (val result = retryWithBackoff { iAuthAPI.postAuths(listOf(AuthCredentials("fcm", null, token))) }) {
                is TypedResult.Success -> {
                    // Clearing the flag only after success stops further fetches for this token.
                    commonSPManager.setFcmToken(false)
                    profileRepo.saveCredential(UserProfileRepository.SessionCredential.DeviceTokenCredential(token))
                }
                is TypedResult.Failure -> {}
            }
        }
    }

    /**
     * Only marks registration as pending; nothing is fetched until fetchFcmToken is called.
     */
    fun enablePushNotifications() {
        commonSPManager.setFcmToken(true)
    }

    /**
     * Gets the Firebase token asynchronously; on failure it only logs, and the flag stays set.
     */
    fun fetchFcmToken() {
        val isFcmTokenRequested = commonSPManager.fcmToken
        if (!isFcmTokenRequested) {
            // Only fetch while a token registration is pending
            return
        }
        if (!googlePlayServicesHelper.isAvailable()) {
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Logger.logErrorTagged(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            val token = task.result!!
            registerFcmToken(token)
        }
    }

    suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String
    ): TypedResult<JsonObject?, TalretorError> {

        val result = iAuthAPI.signUp(RegistrationRequest(email, password, firstName, lastName, true))
        if (result is TypedResult.Success) {
            profileRepo.handleAuthResult(result.value, true, CommonConst.ANALYTICS_ACTION_ACQUISITION, CommonConst.ANALYTICS_LABEL_SIGNUP_SUCCESSFUL)
        }
        return result
    }

    companion object {
        private const val TAG = "AuthHelper"
    }
}
