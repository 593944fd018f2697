/*
 * Drives a user search screen: it runs user searches against the API, merges the results with
 * device contacts held in a shared in-memory list, and sends trip invites, then finishes the
 * hosting activity with a result. attachView must run before any method that touches the fragment
 * view, and setFilterType must run before getSearchMode or showPage, because both back lateinit
 * fields. Loading contacts replaces the shared list and then runs the same search path, so local
 * matches always come from the contacts loaded last. Invites split the selection into API-side
 * invitees and phone contacts, and the phone contacts get an SMS share link.
 */
package usersearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.journal.ContactsHelper
import app.journal.model.TripUserRequest
import app.network.api.TalretorApi
import app.reminders.AppPrefs
import app.resources6.StringIds
import app.share2.SearchHighlighter
import com.evrolor.common.TypedResult
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.requests.CreateLinkRequest
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.user.LocalUser
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.model.request.user.InviteRequest
import com.evrolor.talretor.ui.usersearch.UserSearchActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserSearchPresenter(

    private val context: Context,

    private val activity: UserSearchActivity,

    private val talretorApi: TalretorApi,

    private val commonApi: ICommonAPI,

    private val spManager: AppPrefs,

    private val anonymousController: AnonymousLoginGate,

) : UserSearchView {
    /**
     * Read by getSearchMode and showPage; it is unset until setFilterType is called, so reading it
     * earlier throws.
     */
    private lateinit var filterType: SearchMode

    /**
     * Holds the running search so a new search can cancel it; only the latest request's results
     * reach the view.
     */
    private var searchJob: Job? = null


    /**
     * Finishes with EXTRA_IS_DONE set to true and closes the activity; the selection map is not
     * read here.
     */
    override fun applyFilters(selectedUsers: HashMap<String, People>) {
        activity.intent.putExtra(Const.EXTRA_IS_DONE, true)
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }

    /**
     * Runs the search with no extra selected users to put in front.
     */
    override fun showRequestSent(request: InviteRequest) {
        showRequestRemoved(request, null)
    }

    /**
     * On success, API users and local matches are merged into one list; on failure, only the
     * stored contacts are shown. The loading flag passed to the view stays true on success and
     * becomes false on failure.
     */
    override fun showRequestRemoved(request: InviteRequest, selectedUsers: HashMap<String, People>?) {
        request.isAuthorInvite = false
        searchJob?.cancel()
        searchJob = taskView.viewLifecycleOwner.lifecycleScope.launch {
            val result = talretorApi.postUserSearch(request)
            val users = ArrayList<People>()
            var loading = true
            when (result) {
                is TypedResult.Success -> {
                    val filter = request.filter
                    var apiUsers: List<People> = result.value.users
                    // With no filter text, every stored contact is offered; otherwise only the
                    // contacts that match the lowercased text are offered.
                    var phoneUsers = if (filter.isNullOrEmpty()) {
                        getSelectedUsers()
                    } else {
                        val filtered = filterPeopleByText(filter.lowercase())
                        filtered
                    }

                    if (selectedUsers != null && selectedUsers.size > 0) {
                        val selectedApiUsers =
                            selectedUsers.values.filter { it.userId != 0 }
                        val selectedPhoneUsers = selectedUsers.values.filterIsInstance<LocalUser>()
                        // selected entries come first; duplicates are dropped by user id / email
                        apiUsers = selectedApiUsers.union(apiUsers).distinctBy { it.userId }
                        phoneUsers = selectedPhoneUsers.union(phoneUsers).distinctBy { (it as LocalUser).email }
                    }

                    // union keeps insertion order, so API users appear before local contacts, and
                    // an entry equal to one already present is kept only once.
                    users.addAll(apiUsers.union(phoneUsers))
                }
                is TypedResult.Failure -> {
                    loading = false
                    users.addAll(getSelectedUsers())
                }
            }
            taskView.showUsers(request.filter.orEmpty(), users)
            taskView.setLoading(loading)
        }
    }

    /**
     * Matches without regard to case against the email or the normalized first name; for example,
     * the text "an" matches the email "dan@x". Every stored entry is cast to LocalUser, so the
     * shared list must hold only LocalUser entries, as showRequestAccepted fills it.
     */
    private fun filterPeopleByText(text: String): List<People> {
        val localUsers = ArrayList<People>()
        getSelectedUsers().forEach {
            val localUser = it as LocalUser
            if (localUser.email.contains(text, true) ||
                SearchHighlighter.normalizeForSearch(localUser.firstName)
                    .contains(text, true)
            ) {
                localUsers.add(localUser)
            }
        }
        return localUsers
    }

    override fun showRequestAccepted(request: InviteRequest, selectedUsers: HashMap<String, People>) {
        // Contacts load through a callback. On load, the shared list is replaced, the request gets
        // hashes of the contacts' emails plus the contact count, and the search runs with the
        // given selection placed first.
        ContactsHelper.loadContacts(activity, context.contentResolver, object : ContactsHelper.ContactsListener {
            override fun onContactsLoaded(localUsers: ArrayList<LocalUser>) {
                getSelectedUsers().clear()
                getSelectedUsers().addAll(localUsers)
                request.setEmailHashes(context, getSelectedUsers().size, ContactsHelper.hashEmails(localUsers), spManager)
                showRequestRemoved(request, selectedUsers)
            }
        })

    }

    override fun start() {

    }

    private lateinit var taskView: UserSearchFragmentView

    /**
     * Invites with trip id 0 and no author invite.
     */
    override fun showFilters(selectedUsers: HashMap<String, People>) {
        checkAnonymousThenInvite(0, false, ArrayList(selectedUsers.values))
    }

    /**
     * Builds an sms: URI that lists each LocalUser's email field separated by commas, then opens
     * the messaging app with the invite text and the created link. Two local users a and b give
     * "sms:a,b"; entries that are not LocalUser are skipped.
     */
    fun sendShareLink(tripId: Int, authorInvite: Boolean, selectedPeople: List<People>) {
        val request = CreateLinkRequest()
        request.setIsAuthorInvite(authorInvite)
        request.setTripId(tripId)
        activity.launch {
            val result = commonApi.postUserCreateLink(request)
            if (!taskView.isReady()) return@launch // Fragment not attached
            when (result) {
                is TypedResult.Success -> {
                    val phoneNumbers = StringBuilder("sms:")
                    for (people in selectedPeople) {
                        if (people is LocalUser) {
                            // The prefix "sms:" is 4 characters long, so a length of 4 means no
                            // address has been added yet and no comma is needed.
                            if (phoneNumbers.length != 4) phoneNumbers.append(',')
                            phoneNumbers.append(people.email)
                        }
                    }
                    val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(phoneNumbers.toString()))
                    sendIntent.putExtra("sms_body", context.getString(StringIds.friend_invite_follow_my_trip) + " " + result.value.url)
                    activity.startActivity(sendIntent)
                    // Finishes with EXTRA_IS_DONE set to false, unlike applyFilters, which sets it
                    // to true.
                    activity.intent.putExtra(Const.EXTRA_IS_DONE, false)
                    activity.setResult(Activity.RESULT_OK, activity.intent)
                    activity.finish()
                    taskView.setLoading(true)
                }
                is TypedResult.Failure -> {
                    taskView.setLoading(false)
                }
            }
        }
    }

    override fun getSearchMode(): SearchMode {
        return this.filterType
    }

    fun setFilterType(filterType: SearchMode) {
        this.filterType = filterType
    }

    /**
     * num is used as the trip id; the invite counts as an author invite only in INVITE_TRIP mode.
     */
    override fun showPage(num: Int, selectedUsers: HashMap<String, People>) {
        checkAnonymousThenInvite(num, getSearchMode() == SearchMode.INVITE_TRIP, ArrayList(selectedUsers.values))
    }

    /**
     * Runs only through the login gate. Non-phone entries (API users and LocalUsers with isPhone
     * false) are sent as one invite request. Phone LocalUsers get an SMS link after a successful
     * invite, or at once if there are no other invitees. For example, selecting an API user, an
     * email contact and a phone contact puts two in the request and sends one by SMS. An empty
     * selection does nothing.
     */
    private fun checkAnonymousThenInvite(tripId: Int, authorInvite: Boolean, selectedPeople: ArrayList<People>) {
        anonymousController.runIfLoggedIn { isLoggedIn ->
            val selectedFilteredUsers = ArrayList<People>()

            for (people in selectedPeople) {
                if (people is LocalUser) {
                    if (!people.isPhone) {
                        selectedFilteredUsers.add(people)
                    }
                } else {
                    selectedFilteredUsers.add(people)
                }
            }

            val selectedPhoneUsers = ArrayList<People>()

            for (people in selectedPeople) {
                if (people is LocalUser && people.isPhone) {
                    selectedPhoneUsers.add(people)
                }
            }

            if (selectedFilteredUsers.isNotEmpty()) {
                val tripUserRequest = TripUserRequest(tripId, authorInvite, selectedFilteredUsers)
                taskView.viewLifecycleOwner.lifecycleScope.launch {
                    taskView.initViews()
                    val result = talretorApi.postInviteUser(tripUserRequest)
                    when (result) {
                        is TypedResult.Success -> {
                            taskView.setLoading(true)
                            // With no phone contacts, the activity finishes here; otherwise
                            // sendShareLink finishes it after the link is created.
                            if (selectedPhoneUsers.isEmpty()) {
                                activity.intent.putExtra(Const.EXTRA_IS_DONE, false)
                                activity.setResult(Activity.RESULT_OK, activity.intent)
                                activity.finish()
                            } else {
                                sendShareLink(tripId, authorInvite, selectedPhoneUsers)
                            }
                        }
                        is TypedResult.Failure -> taskView.setLoading(false)
                    }
                }
            } else if (selectedPhoneUsers.isNotEmpty()) {
                sendShareLink(tripId, authorInvite, selectedPhoneUsers)
            }
        }
    }

    /**
     * Must be called before any search or invite, since taskView is lateinit; it also gives the
     * fragment a reference back to this presenter.
     */
    fun attachView(fragment: UserSearchFragmentView) {
        this.taskView = fragment
        this.taskView.attachPresenter(this)
    }

    /**
     * Shared contact list, returned live by getSelectedUsers, so showRequestAccepted changes it in
     * place and the search reads the same instance.
     */
    private val selectedUsers: ArrayList<People> = ArrayList()
    override fun getSelectedUsers(): ArrayList<People> = selectedUsers

}
