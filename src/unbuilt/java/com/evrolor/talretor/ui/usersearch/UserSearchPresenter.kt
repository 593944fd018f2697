/*
 * Drives the user search screen. It loads the device contacts, sends a search request that carries
 * their email hashes, and merges the remote results, the matching local contacts and the already
 * selected people into one sectioned list that it hands to the view. It also sends follow or trip
 * invitations: phone contacts get an SMS link, and everyone else goes through a server request.
 * The activity then finishes with a result. setTaskView must run before any network callback,
 * because every callback reads the late-initialised view. initSearch fills localContacts, which
 * later searches filter.
 */
package com.evrolor.talretor.ui.usersearch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.facebook.CallbackManager
import com.evrolor.auth.helpers.FacebookAuthHelper
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.helpers.StringHelper
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.requests.CreateLinkRequest
import com.evrolor.common.network.responses.CreateLinkResponse
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.talretor.R
import com.evrolor.talretor.helpers.LocalContactsHelper
import com.evrolor.talretor.network.entities.user.LocalUser
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.entities.user.RemoteUser
import com.evrolor.talretor.network.model.request.trip.TripUserRequest
import com.evrolor.talretor.network.model.request.user.UserSearchRequest
import com.evrolor.talretor.network.model.response.user.UserSearchResponse
import com.evrolor.talretor.network.retrofit.ITalretorAPI
import com.evrolor.talretor.ui.userprofile.UserProfileActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class UserSearchPresenter @Inject constructor(
        private val app: BaseApplication,
        private val activity: UserSearchActivity,
        private val iTalretorAPI: ITalretorAPI,
        private val facebookAuthHelper: FacebookAuthHelper
) : UserSearchContract.Presenter {

    /**
     * Late-initialised, so it must be assigned before sendInvitation reads it.
     */
    override lateinit var filterType: UserSearchFilterType

    /**
     * Set only through setTaskView. Every response callback dereferences it, so an unset view
     * throws there.
     */
    private lateinit var taskView: UserSearchContract.View
    /**
     * Replaced on each contact load in initSearch. It stays empty if search is called without
     * initSearch first, so only remote users would be listed.
     */
    override val localContacts: ArrayList<LocalUser> = ArrayList()
    /**
     * The list handed to the view. It mixes UserSection headers with entries and is rebuilt from
     * scratch on each search response.
     */
    private val people: ArrayList<People> = ArrayList()

    /**
     * Holds the most recent search call, so that starting a new search can cancel the previous
     * one.
     */
    private var call: Call<UserSearchResponse>? = null

    /**
     * Links the presenter and the view in both directions.
     */
    override fun setTaskView(taskView: UserSearchContract.View) {
        this.taskView = taskView
        taskView.setPresenter(this)
    }

    override fun start() {}

    override fun isFacebookConnected(): Boolean = facebookAuthHelper.isFacebookConnected

    /**
     * The success path is routed through updateUserProfileAfterPostAuth. The three remaining
     * callbacks all map to onFailed.
     */
    override fun initFacebookAuth(callbackManager: CallbackManager, onSuccess: () -> Unit, onFailed: () -> Unit) {
        facebookAuthHelper.registerCallbackPostAuth(
                callbackManager,
                facebookAuthHelper.updateUserProfileAfterPostAuth({ onSuccess.invoke() }, { onFailed.invoke() }),
                { onFailed.invoke() },
                { onFailed.invoke() },
                { onFailed.invoke() }
        )
    }

    override fun connectedFacebook() {
        // Requires the view to be a UserSearchFragment, because of the cast.
        facebookAuthHelper.initFacebookLogin(taskView as UserSearchFragment)
    }

    /**
     * Each time contacts load, localContacts is replaced, their count and email hashes are
     * attached to the request, and the search runs with the current selection.
     */
    override fun initSearch(request: UserSearchRequest, selectedPeople: HashMap<String, People>) {
        val contentResolver = app.contentResolver
        LocalContactsHelper.getLocalContactsFast(contentResolver, object : LocalContactsHelper.OnLocalContactsListener {
            override fun onLoaded(contacts: ArrayList<LocalUser>) {
                localContacts.clear()
                localContacts.addAll(contacts)
                request.setEmailHashes(app, localContacts.size, LocalContactsHelper.getEmailHashes(localContacts))
                search(request, selectedPeople)
            }
        })
    }

    override fun search(request: UserSearchRequest) {
        search(request, null)
    }

    /**
     * Cancelling the previous call here means its onFailure sees isCanceled. The failure check
     * there then keeps it from reporting completion to the view.
     */
    override fun search(request: UserSearchRequest, selectedPeople: HashMap<String, People>?) {
        request.setAuthorInvite(false)
        if (call != null) call!!.cancel()
        call = iTalretorAPI.postUserSearch(request)
        call!!.enqueue(object : Callback<UserSearchResponse> {
            override fun onResponse(call: Call<UserSearchResponse>, response: Response<UserSearchResponse>) {
                if (response.isSuccessful) {
                    people.clear()
                    val remoteUsers = response.body()!!.users
                    // With no filter, every selected person is placed first, before any section
                    // header. Each one is then removed from the remote or local list so it is not
                    // listed twice. A null entry is skipped for people but is still passed to
                    // remove.
                    if (request.filter.isEmpty()) {
                        val filteredUsers = ArrayList<LocalUser>()
                        filteredUsers.addAll(localContacts)
                        if (selectedPeople != null && selectedPeople.size > 0)
                            for (phone in selectedPeople.keys) {
                                val person = selectedPeople[phone]
                                if (person != null)
                                    people.add(person)
                                if (person is RemoteUser)
                                    remoteUsers.remove(person)
                                else
                                    filteredUsers.remove(person)
                            }
                        sortUsers(remoteUsers, filteredUsers)
                    } else if (selectedPeople != null && selectedPeople.size > 0) {
                        val localUsers = getFilteredLocalContacts(request.filter.toLowerCase())
                        for (phone in selectedPeople.keys) {
                            val currentPerson = selectedPeople[phone]
                            if (currentPerson is RemoteUser) {
                                if (remoteUsers.contains(currentPerson)) {
                                    people.add(currentPerson)
                                    remoteUsers.remove(currentPerson)
                                }
                            } else {
                                if (localUsers.contains(currentPerson)) {
                                    if (currentPerson != null) people.add(currentPerson)
                                    localUsers.remove(currentPerson)
                                }
                            }
                        }
                        sortUsers(remoteUsers, localUsers)
                    } else {
                        sortUsers(remoteUsers, getFilteredLocalContacts(request.filter.toLowerCase()))
                    }
                } else {
                    // If the search fails, the plain local contacts are shown with no section
                    // headers. people is cleared first in this branch.
                    people.clear()
                    people.addAll(localContacts)
                }
                // The view is updated only while it is active, so a response that arrives after
                // the screen is closed is ignored.
                if (taskView.isActive) {
                    taskView.fetchSearchResult(request.filter, people)
                    taskView.requestCompleted(response.isSuccessful)
                }
            }

            // On a network failure the view is told the request completed unsuccessfully, unless
            // the call was cancelled by a newer search.
            override fun onFailure(call: Call<UserSearchResponse>, t: Throwable) {
                if (!call.isCanceled && taskView.isActive) taskView.requestCompleted(false)
            }
        })
    }

    override fun sendFollowing(selectedPeople: HashMap<String, People>) {
        // A follow uses trip id 0 and is never an author invite.
        requestUpdateFriend(0, false, ArrayList(selectedPeople.values))
    }

    override fun sendInvitation(tripId: Int, selectedPeople: HashMap<String, People>) {
        // The author-invite flag is true only when the screen was opened with the INVITE_TRIP
        // filter.
        requestUpdateFriend(tripId, filterType == UserSearchFilterType.INVITE_TRIP, ArrayList(selectedPeople.values))
    }

    override fun goToUserProfile(person: People) {
        val intent = Intent(activity, UserProfileActivity::class.java)
        // The person is stored in IntentDataHolder, and only the value that putData returns
        // travels in the extra.
        intent.putExtra("extra_user", IntentDataHolder.putData(person))
        activity.startActivity(intent)
    }

    /**
     * Finishes with extra_is_done set to true. The invite paths set it to false instead.
     */
    override fun sendBackResult(selectedPeople: HashMap<String, People>) {
        val returnIntent = activity.intent
        returnIntent.putExtra("extra_is_done", true)
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    }

    /**
     * First asks the server for a link for the trip, then opens the SMS app addressed to the given
     * people, with that link in the message body.
     */
    private fun sendSmsInvite(tripId: Int, isAuthorInvite: Boolean, people: List<People>) {
        val returnIntent = activity.intent
        val request = CreateLinkRequest()
        request.setIsAuthorInvite(isAuthorInvite)
        request.setTripId(tripId)
        activity.provideApp().retrofit().create(ICommonAPI::class.java).postUserCreateLink(request).enqueue(object : Callback<CreateLinkResponse> {
            override fun onResponse(call: Call<CreateLinkResponse>, response: Response<CreateLinkResponse>) {
                if (!taskView.isActive) return
                if (response.isSuccessful) {
                    // Builds a URI of the form "sms:" followed by recipients. A comma is added
                    // only once the builder has grown past its initial length of 4. For example,
                    // two contacts whose getEmail values are A and B give "sms:A,B". Entries that
                    // are not LocalUser are skipped.
                    val stringBuilder = StringBuilder("sms:")
                    val defaultLength = stringBuilder.length
                    for (person in people) {
                        if (person is LocalUser) {
                            if (stringBuilder.length != defaultLength) stringBuilder.append(',')
                            stringBuilder.append(person.getEmail())
                        }
                    }
                    val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()))
                    // The body is the invite text, a space, and the url from the response.
                    sendIntent.putExtra("sms_body", app.getString(R.string.friend_invite_follow_my_trip) + " " + response.body()!!.url)
                    activity.startActivity(sendIntent)
                    returnIntent.putExtra("extra_is_done", false)
                    activity.setResult(Activity.RESULT_OK, returnIntent)
                    activity.finish()
                }
                // Called on both success and failure. On success it runs after finish has already
                // been requested.
                taskView.requestCompleted(response.isSuccessful)
            }

            override fun onFailure(call: Call<CreateLinkResponse>, t: Throwable) {
                if (taskView.isActive) taskView.requestCompleted(false)
            }
        })
    }

    private fun requestUpdateFriend(tripId: Int?, isAuthorInvite: Boolean, invites: ArrayList<People>) {
        val returnIntent = activity.intent
        // Splits the selection. Local contacts flagged isPhone go to SMS, and all others,
        // including remote users and non-phone local contacts, go to the server.
        val emailPlayerIds = invites.filterNot { user -> user is LocalUser && user.isPhone }
        val invitePlayerIds = invites.filter { user ->  user is LocalUser && user.isPhone }
        // The server request is given only emailPlayerIds, without the phone contacts. tripId must
        // be non-null here; sendFollowing passes 0 for it.
        if (emailPlayerIds.isNotEmpty()) { // Do request
            // The server request is given only emailPlayerIds, without the phone contacts.
            // tripId must be non-null here; sendFollowing passes 0 for it.
            val request = TripUserRequest(tripId!!, isAuthorInvite, ArrayList(emailPlayerIds))
            iTalretorAPI.postInviteUser(request).enqueue(object : Callback<EmptyResponse> {
                override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                    if (taskView.isActive) taskView.requestCompleted(response.isSuccessful)
                    if (response.isSuccessful) {
                        // The SMS step runs only after the server request succeeds. If the server
                        // fails, the phone contacts are not invited and the activity stays open.
                        if (invitePlayerIds.isEmpty()) {
                            returnIntent.putExtra("extra_is_done", false)
                            activity.setResult(Activity.RESULT_OK, returnIntent)
                            activity.finish()
                        } else
                            sendSmsInvite(tripId!!, isAuthorInvite, invitePlayerIds)
                    }
                }

                override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
                    if (taskView.isActive) taskView.requestCompleted(false)
                }
            })
        } else if (invitePlayerIds.isNotEmpty()) { // Send sms Invite
            // No server recipients, so the SMS link is the only step. If both lists are empty,
            // nothing happens and the view is never told the request completed.
            sendSmsInvite(tripId!!, isAuthorInvite, invitePlayerIds)
        }
    }

    /**
     * A contact matches if its lower-cased email contains the filter, or if its lower-cased first
     * name, passed through getInsensitiveDiacritic, contains it. The when adds each contact at
     * most once, even if both tests match. The caller lower-cases the filter but does not pass it
     * through getInsensitiveDiacritic.
     */
    private fun getFilteredLocalContacts(filter: String): ArrayList<LocalUser> {
        val filteredLocalUsers = ArrayList<LocalUser>()
        for (localContact in localContacts) {
            when {
                localContact.getEmail().toLowerCase().contains(filter) -> filteredLocalUsers.add(localContact)
                StringHelper.getInsensitiveDiacritic(localContact.getFirstName().toLowerCase()).contains(filter) -> filteredLocalUsers.add(localContact)
            }
        }
        return filteredLocalUsers
    }

    /**
     * Appends up to three sections to people without clearing it, so callers must clear people
     * first. The order is suggestions, then local contacts sorted by fullName, then other remote
     * users, and each header is added only if its section is non-empty. For example, 2
     * suggestions, 0 contacts and 3 others give one header, 2 entries, one header and 3 entries,
     * so 7 items.
     */
    private fun sortUsers(remoteUsers: ArrayList<RemoteUser>, localUsers: ArrayList<LocalUser>) {
        val recommendedPeople = ArrayList<RemoteUser>()
        val peopleOnTalretor = ArrayList<RemoteUser>()
        for (remoteUser in remoteUsers) {
            when {
                remoteUser.isSuggestion -> recommendedPeople.add(remoteUser)
                else -> peopleOnTalretor.add(remoteUser)
            }
        }
        if (recommendedPeople.size > 0) {
            people.add(UserSection(app.getString(R.string.invite_people_i_know)))
            people.addAll(recommendedPeople)
        }
        if (localUsers.size > 0) {
            people.add(UserSection(app.getString(R.string.invite_my_contacts)))
            people.addAll(localUsers.sortedBy { it.fullName })
        }
        if (peopleOnTalretor.size > 0) {
            people.add(UserSection(app.getString(R.string.invite_members)))
            people.addAll(peopleOnTalretor)
        }
    }


}
