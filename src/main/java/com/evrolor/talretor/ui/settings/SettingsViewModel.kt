/*
 * Backs the settings screen: it turns user actions (profile edits, picture uploads, email/password
 * changes, Google and backup-service linking, trip backup toggles, purchase restore, logout and
 * account deletion) into repository, API, auth and billing calls. Results go back to the UI
 * through LiveData fields, mostly as Event wrappers, with failures routed into the shared
 * alertState. The profile LiveData is fed only by the repository's cachedProfiles flow started in
 * init, so methods that change the profile refresh or set it in the repository instead of writing
 * userProfile directly. Work that should not stop with the screen runs in externalScope on
 * mainDispatcher, and other work runs in viewModelScope.
 */
package com.evrolor.talretor.ui.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.evrolor.common.CommonConst
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.evrolor.common.bean.OwnUserProfile
import app.share2.PhotoKind as ImageType
import app.share2.UploadError as ImageUploadError
import app.share2.ImageUploader as ImageUploadHelper
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setResult
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.R
import app.resources6.StringIds
import com.evrolor.talretor.db.TalretorDatabaseRoom
import app.journal.TripShortcuts as AppStartupHelper
import app.profile2.UserProfileRepository as UserProfileRepo
import com.evrolor.common.TypedResult.Failure as ApiError
import com.evrolor.common.TypedResult.Success as ApiSuccess
import com.evrolor.common.Event
import ui.injection.TripBackupStatus as TripBackupItem
import app.journal.model.TripBackupState as TripBackupUpdate
import app.ui.Logger
import app.profile.JournalOwnUserProfile as UserProfile
import app.billing.PurchaseItem as PurchaseRecord
import app.billing.PurchaseList as PurchaseRequest
import com.evrolor.auth.SmartLockUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.auth.AuthHelper
import app.auth.AuthException as GoogleAuthError
import app.auth.GoogleAuthHelper
import app.network.api.TalretorApi as JourniApi
import app.remoteimage.ImageElementsHelper
import auth.AuthCredentials
import app.reminders.BillingManager as IabHelper
import app.gallery.ErrorDisplayable
import app.data4.UserDao
import analytics.AnalyticsTracker as LoggingHelper
import analytics.EventTracker as TrackingHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
internal class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: UserProfileRepo,
    private val iTalretorAPI: JourniApi,
    private val authHelper: AuthHelper,
    private val imageUploadHelper: ImageUploadHelper,
    private val shortcutsHelper: AppStartupHelper,
    private val smartLockUtil: SmartLockUtil,
    val googleAuthHelper: GoogleAuthHelper,
    private val trackingHelper: TrackingHelper,
    private val loggingHelper: LoggingHelper,
    private val userProfileRepo: UserProfileRepo,
    private val imageElementsHelper: ImageElementsHelper,
    private val iabHelper: IabHelper,
    private val talretorDatabaseRoom: TalretorDatabaseRoom,
    private val externalScope: CoroutineScope,
    @com.evrolor.image.stickers.MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @com.evrolor.image.stickers.IoDispatcher val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Used only by updateUserPicture, to keep the locally stored user row's pictureGuid in step
     * with a new profile picture.
     */
    private val userDao: UserDao = talretorDatabaseRoom.getTaskSyncDao()

    private val saveState = MutableLiveData<Event<SaveAction>>()
    /**
     * Shared by email and password changes: first is a string resource id for the message, second
     * is the status text returned by the server.
     */
    private val changeEmailResult = MutableLiveData<Event<Pair<Int, String?>>>()
    /**
     * Single channel for every user-visible failure, and for the "done" notice after a successful
     * purchase restore.
     */
    private val alertState = MutableLiveData<Event<ErrorDisplayable>>()
    private val _confirmationRequired = MutableLiveData<Event<Unit>>()
    private val userProfile = MutableLiveData<UserProfile>()
    /**
     * Holds the trip backup list; updateTripBackupStatus reads and rewrites its data in place, so
     * it needs loadBackupInformation to have succeeded first.
     */
    private val tripBackups = MutableLiveData<UiState<List<TripBackupItem>>>()

    init {
        viewModelScope.launch {
            // Collects for as long as viewModelScope lives; cached profiles of any other type are
            // skipped, so userProfile keeps its last value.
            repository.cachedProfiles.collect {
                (it as? UserProfile)?.let { profile -> userProfile.postValue(profile) }
            }
        }
    }

    val confirmationRequired: LiveData<Event<Unit>>
        get() = _confirmationRequired

    fun revokeGoogleAccess() {
        // Launched in externalScope rather than viewModelScope, so clearing this ViewModel does
        // not cancel it.
        externalScope.launch(mainDispatcher) {
            // A silent sign-in obtains the current Google account off the main thread; the account
            // is then posted to the backend, and the profile is refetched on success so
            // userProfile updates through the init collector.
            val account = withContext(ioDispatcher) { googleAuthHelper.silentSignIn() }
            if (account is ApiSuccess) {
                val result = googleAuthHelper.postAccountAuth(account.value)
                when (result) {
                    is ApiSuccess -> repository.fetchUserProfile()
                    is ApiError -> showGoogleError(result.error)
                }
            } else if (account is ApiError) {
                showGoogleError(account.error)
            }
        }
    }

    fun requestSave() {
        // postValue lets this be called from any thread; the observer performs the actual save
        // when it sees SAVE.
        saveState.postValue(Event(SettingsViewModel.SaveAction.SAVE))
    }

    /**
     * A null token means disconnect: both public wrappers go through the same addAuthentication
     * call.
     */
    private fun updateBackupService(service: String, token: String?) {
        viewModelScope.launch {
            when (val result = repository.addAuthentication(AuthCredentials(service, serviceToken = token))) {
                is ApiSuccess<*> -> {
                }
                // The repository can return null here; like success, it needs no UI work because
                // the profile flow carries any change.
                null -> {
                }
                is ApiError<*> -> {
                    alertState.value = Event(result.error as ErrorDisplayable)
                    // Assigning the current value again re-dispatches it to observers, so a switch
                    // the user flipped is redrawn from the unchanged profile.
                    userProfile.value = userProfile.value
                }
            }
        }
    }

    fun connectBackupService(service: String, token: String) {
        updateBackupService(service, token)
    }

    fun disconnectBackupService(service: String) {
        updateBackupService(service, null)
    }

    fun updateTripBackupStatus(request: TripBackupUpdate) {
        //Update cloud backup status of a trip with optimistically first
        viewModelScope.launch {
            // Keeps the pre-change item so a failed request can restore exactly that item.
            var backupItem: TripBackupItem? = null
            // When no list is loaded yet, nothing is changed here and backupItem stays null, so a
            // later failure only raises the alert.
            tripBackups.value?.data?.let { tripList ->
                val updatedList = tripList.map { loopItem ->
                    if (loopItem.tripId == request.tripId) {
                        backupItem = loopItem
                        // Example: with items A and B and request.tripId equal to A's id, A is
                        // shown with isBackupActive = request.justCancel and B is unchanged.
                        loopItem.copy(isBackupActive = request.justCancel)
                    } else {
                        loopItem
                    }
                }

                tripBackups.value = UiState.UiStateSuccess(updatedList)
            }

            // If operation fails, revert it back to previous state
            val result = iTalretorAPI.updateTripBackupSettings(request)
            if (result is ApiSuccess) {
                //Do nothing
            } else if (result is ApiError) {
                alertState.value = Event(result.error)

                // Restores the saved item by tripId in the list as it stands now, so other changes
                // made in the meantime survive.
                backupItem?.let { tripItem ->
                    tripBackups.value?.data?.let { tripList ->
                        val updatedList = tripList.map { loopItem ->
                            if (loopItem.tripId == request.tripId) {
                                tripItem
                            } else {
                                loopItem
                            }
                        }

                        tripBackups.value = UiState.UiStateSuccess(updatedList)
                    }
                }
            }

        }
    }

    fun updateUserPicture(type: ImageType, image: Picture) {
        externalScope.launch(mainDispatcher) {
            // The upload runs on ioDispatcher; the result is handled back on mainDispatcher, where
            // alertState is written with .value.
            when (val result = withContext(ioDispatcher) { image.singleUpload(imageUploadHelper, type) }) {
                is ApiSuccess -> {
                    // The new guid goes to the cached profile field that matches the image type,
                    // and the changed profile is handed to userProfileRepo.
                    repository.ownUserProfile?.apply {
                        if (type == ImageType.PROFILE_PICTURE) {
                            pictureGuid = result.value.guid
                        } else {
                            coverGuid = result.value.guid
                        }
                    }.also { userProfileRepo.setUserProfile(it) }

                    if (repository.ownUserProfile != null) {
                        // Only a profile picture is tracked and written to the database; a cover
                        // picture updates the cached profile alone.
                        if (type == ImageType.PROFILE_PICTURE) {
                            trackingHelper.trackEventWithLabel(
                                CommonConst.ANALYTICS_ACTION_ACTIVATION, CommonConst.ANALYTICS_LABEL_ADD_PROFILE_PICTURE
                            )

                            // update the user in DB
                            val currentUser = repository.ownUserProfile!!
                            // The stored row is replaced by a copy that has the new pictureGuid;
                            // if no row exists for this user, nothing is inserted.
                            userDao.get(currentUser.userId).let { nullableUserEntity ->
                                nullableUserEntity?.also {
                                    userDao.insertUsers(
                                        nullableUserEntity.copy(
                                            pictureGuid = result.value.guid
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                is ApiError -> {
                    when (val error = result.error) {
                        is ImageUploadError.Server -> {
                            // Only server errors carry a message for the user; any other upload
                            // failure is just logged.
                            alertState.value = Event(error.talretorError)
                        }
                        else -> {
                            Logger.logWarningTagged("SettingsViewModel", "Update image has been failed. Because $error(${error.message})")
                        }
                    }
                }
            }
        }

    }

    fun updateUserProfile(
        firstName: String? = null,
        lastName: String? = null,
        bio: String? = null,
        location: String? = null,
        gender: OwnUserProfile.Gender? = null,
        birthday: Long? = null,
        isPrivate: Boolean? = null,
        notifications: UserProfile.Notifications? = null
    ) {
        viewModelScope.launch {
            // Every argument defaults to null, so callers pass only the fields they change; bio is
            // sent as the tagline.
            repository.updateProfile(firstName = firstName, lastName = lastName, location = location, tagline = bio,
                gender = gender, birthdate = birthday, isMetric = isPrivate, notifications = notifications)
        }
    }

    fun changeUserEmail(email: String) {
        externalScope.launch(mainDispatcher) {
            when (val result = authHelper.changeEmail(email)) {
                is ApiSuccess -> {
                    // On success the confirmation is shown first, and the profile is then
                    // refetched so the new email reaches userProfile.
                    changeEmailResult.value = Event(
                        StringIds.change_email_success_message to result.value.status
                    )
                    repository.fetchUserProfile()
                }
                is ApiError -> alertState.value = Event(result.error)
            }
        }
    }

    fun changeUserPassword(oldPw: String, newPw: String) {
        externalScope.launch(mainDispatcher) {
            when (val result = authHelper.changePassword(oldPw, newPw)) {
                is ApiSuccess -> {
                    // Password changes reuse the email result channel, with their own message id.
                    changeEmailResult.value = Event(StringIds.change_password_changed to result.value.status)
                }
                is ApiError -> alertState.value = Event(result.error)
            }
        }
    }

    fun connectGoogle(task: Task<GoogleSignInAccount?>) {
        externalScope.launch(mainDispatcher) {
            // Handles the Task returned by the interactive Google sign-in; after that it follows
            // the same backend-post and error path as revokeGoogleAccess.
            when (val account = googleAuthHelper.parseSignInResult(task)) {
                is ApiSuccess -> {
                    val result = googleAuthHelper.postAccountAuth(account.value)
                    when (result) {
                        is ApiSuccess -> repository.fetchUserProfile()
                        is ApiError -> showGoogleError(result.error)
                    }
                }
                is ApiError -> showGoogleError(account.error)
            }
        }
    }

    /**
     * Queries purchases on ioDispatcher, consumes all of their tokens in one call, and then
     * re-sends them through restorePurchases.
     */
    fun consumePurchases() = viewModelScope.launch(ioDispatcher) {
        val purchases = iabHelper.queryPurchases()

        when (purchases) {
            is ApiSuccess -> {
                val purchaseTokens = purchases.value.map { it.purchaseToken }

                val consumeResult = iabHelper.consumePurchases(purchaseTokens)

                if (consumeResult is ApiSuccess) {
                    // restorePurchases starts its own viewModelScope coroutine, so its LiveData
                    // writes do not run on ioDispatcher.
                    restorePurchases()
                } else if (consumeResult is ApiError) {
                    Logger.logErrorTagged("SettingsViewModel", "consume failed with code:${consumeResult.error.code} message:${consumeResult.error.message}")
                }
            }
            is ApiError -> {
                Logger.logErrorTagged("SettingsViewModel", "Initializing failed during consuming: ${purchases.error.message}")
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // Emits true before the request and false after it whatever the outcome, so the UI can
            // show and hide progress.
            deleteAccountState.value = Event(true)
            when (val result = authHelper.deleteUser()) {
                is ApiError -> {
                    alertState.value = Event(result.error)
                }
                is ApiSuccess -> {
                    // After a successful deletion, SmartLock auto sign-in is turned off so the
                    // deleted credentials are not offered again.
                    smartLockUtil.disableAutoSignIn({}, {})
                }
            }
            deleteAccountState.value = Event(false)
        }
    }

    private fun showGoogleError(error: GoogleAuthError) {
        // Only server errors are shown to the user; other Google auth failures are only logged.
        if (error is GoogleAuthError.Server) {
            alertState.value = Event(error.talretorError)
        } else {
            Logger.logWarningTagged("SettingsViewModel", "GoogleAuthError(${error.message}).")
        }
    }

    fun logout(confirmed: Boolean) {
        // While images are still uploading, the first call only asks the UI for confirmation; the
        // UI must call again with confirmed = true to log out.
        if (!confirmed && imageElementsHelper.isUploading()) {
            _confirmationRequired.value = Event(Unit)
            return
        }

        WorkManager.getInstance(context).apply {
            // Stops the reminders worker so it does not keep running for a user who has logged
            // out.
            cancelUniqueWork("tripRemindersService")
        }

        smartLockUtil.disableAutoSignIn({}, {})
        shortcutsHelper.removeAllShortcuts()
        // The repository logout runs last, after the reminder work, auto sign-in and shortcuts are
        // cleared.
        repository.logout()
    }

    fun fetchUserProfile() = viewModelScope.launch { repository.fetchUserProfile() }

    fun restorePurchases() = viewModelScope.launch {
        val purchases = iabHelper.queryPurchases()
        when (purchases) {
            is ApiSuccess -> {
                val purchaseRequest = PurchaseRequest(purchases.value.map {
                    // Each purchase must carry at least one sku, since first() throws otherwise;
                    // only the first sku is sent to the server.
                    PurchaseRecord(it.skus.first(), it.purchaseToken, it.packageName, it.orderId)
                })
                when (val purchase = iTalretorAPI.purchase(purchaseRequest)) {
                    is ApiError -> {
                        Logger.logWarningTagged("SettingsViewModel", "Something went wrong during restoring data: ${purchase.error.message}")
                        alertState.value = Event(purchase.error)
                    }
                    is ApiSuccess -> {
                        // The server answers with the updated profile, which is stored in the
                        // repository so the profile flow carries it to the UI.
                        repository.setUserProfile(purchase.value)
                        // Success is reported through the alert channel as a title-only item:
                        // button_done as the title, an empty message and no icon.
                        alertState.value = Event(object : ErrorDisplayable {
                            override fun getMessage(context: Context): String {
                                return ""
                            }

                            override fun getTitle(context: Context): String {
                                return context.getString(StringIds.button_done)
                            }

                            override fun getIcon(context: Context): Int? {
                                return null
                            }
                        })
                    }
                }

            }
            is ApiError -> {
                alertState.value = Event(purchases.error)
                // The failure is sent to both the analytics logger and the local log, and is also
                // shown to the user.
                loggingHelper.logMessage(
                    "Restoring purchase has been failed due to: ${purchases.error.message}"
                )
                Logger.logErrorTagged("SettingsViewModel", "Initializing failed: ${purchases.error.message}")
            }
        }
    }

    enum class SaveAction {
        SAVE
    }

    /**
     * Returns an empty string when no Google account has signed in, or when that account has no
     * email.
     */
    fun getGoogleEmail(): String = googleAuthHelper.getLastSignedInAccount()?.email ?: ""

    fun getAlertLiveData(): LiveData<Event<ErrorDisplayable>> = alertState

    fun getChangeEmailLiveData(): LiveData<Event<Pair<Int, String?>>> = changeEmailResult

    fun getSaveStateLiveData(): LiveData<Event<SettingsViewModel.SaveAction>> = saveState

    fun getTripBackupsLiveData(): LiveData<UiState<List<TripBackupItem>>> = tripBackups

    fun getUserProfileLiveData(): LiveData<UserProfile> = userProfile

    fun loadBackupInformation() = viewModelScope.launch {
        // Observers see a loading state before the request; setResult then posts either the mapped
        // list or the failure.
        tripBackups.setLoading()
        val result = iTalretorAPI.getBackupTripList()
        tripBackups.setResult(
            result.mapValue {
                // Each remote entry is reduced to its trip id, title and backup flag for the list
                // UI.
                it.map { remoteTripBackup -> TripBackupItem(remoteTripBackup.tripId, remoteTripBackup.title, remoteTripBackup.isBackupActive) }
            }
        )
    }

    /**
     * Declared here but written only by deleteAccount, which toggles it around the delete request.
     */
    private val deleteAccountState = MutableLiveData<Event<Boolean>>()
    fun getDeleteAccountLiveData(): LiveData<Event<Boolean>> = deleteAccountState

}
