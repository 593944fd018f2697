package app.user

import app.account.AccountApi
import app.profile.JournalOwnUserProfile
import app.profile2.UserProfileRepository
import app.ticket.TermsAcceptance
import app.ui.SessionPrefs
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.requests.UserActionRequest
import com.evrolor.common.network.responses.UserActionResponse
import com.evrolor.common.network.responses.UserOffersResponse
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in user as the main screen sees it: the profile as it changes, the terms the server
 * asks to confirm, promotional e-mails, offers and the user actions that deep links carry.
 */
@Singleton
class UserManager @Inject constructor(
    private val profileRepository: UserProfileRepository,
    private val accountApi: AccountApi,
    private val commonApi: ICommonAPI,
    private val sessionPrefs: SessionPrefs,
) {

    /** The loaded profile, or null while nobody has signed in or been created. */
    val currentProfile: OwnUserProfile?
        get() = profileRepository.ownUserProfile

    /** The profile and each change of it; a new collector gets the current one first. */
    val profileFlow: Flow<OwnUserProfile>
        get() = profileRepository.cachedProfiles

    /** The confirmation pop-ups (updated terms, delete account) the server asks for. */
    suspend fun requestTermsAcceptance(): TypedResult<TermsAcceptance, TalretorError> =
        accountApi.getConfirmations()

    /** Marks the terms accepted: the profile is posted back with acceptedTerms set. */
    suspend fun fetchOffers(): TypedResult<JournalOwnUserProfile, TalretorError> =
        profileRepository.updateProfile(acceptedTerms = true)

    /** The user's offers; cached ones unless refresh is asked for. */
    suspend fun fetchUserOffers(refresh: Boolean): TypedResult<UserOffersResponse, TalretorError> =
        profileRepository.fetchUserOffers(refresh)

    /**
     * Switches the e-mails of the offer notifications on or off; the other notification settings
     * are sent back as they are. Without a loaded profile there is nothing to change.
     */
    suspend fun updatePromotionalEmails(enabled: Boolean): TypedResult<JournalOwnUserProfile, TalretorError> =
        profileRepository.ownUserProfile?.notifications?.let { notifications ->
            profileRepository.updateProfile(
                notifications = notifications.copy(offer = notifications.offer.copy(isEmail = enabled))
            )
        } ?: TypedResult.Failure(TalretorError.GenericError())

    /** Remembers that the user has sent a print article. */
    fun setPrintSent(sent: Boolean) {
        sessionPrefs.setPreference(KEY_PRINT_SENT, sent.toString())
    }

    /** Posts the action a deep link names (its path on the backend). */
    suspend fun sendUserAction(request: UserActionRequest): TypedResult<UserActionResponse, TalretorError> =
        commonApi.postUserAction(request)

    private companion object {
        const val KEY_PRINT_SENT = "KEY_PRINT_SENT"
    }
}
