/*
 * Lets the user pick people to follow or to invite to a trip, depending on the presenter's search
 * mode. The presenter must be attached through attachPresenter before onCreateView runs, because
 * view setup reads the search mode and starts the first load at once. Each load or search builds
 * an InviteRequest and passes it to the presenter, which answers through showUsers and setLoading;
 * the loader's callbacks show and hide the loading view. The selection lives in the adapter's
 * selectedUsers map, which this fragment shares by reference. Whether the phone's contacts are
 * included depends on the READ_CONTACTS permission.
 */
package com.evrolor.talretor.ui.usersearch

import android.Manifest
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.journal.CollaboratePremiumHelper
import app.journal.ContactsHelper
import app.reminders.AppPrefs
import resources.R
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.FineLoadingHelper
import app.share2.PluralFormatter
import app.ui.PermissionRequester
import app.ui2.UserSearchAdapter
import app.databinding.UserSearchBinding
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.user.LocalUser
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.model.request.user.InviteRequest
import usersearch.HiltBaseFragment
import usersearch.UserSearchFragmentView
import usersearch.UserSearchView
import usersearch.SearchMode
import javax.inject.Inject

class UserSearchFragment : HiltBaseFragment(), UserSearchFragmentView, UserSearchAdapter.Listener,
    FineLoadingHelper.OnFineLoadingListener {
    companion object {
        /**
         * Puts the trip id and title into the arguments; onCreateView reads them with
         * requireArguments, which throws if the fragment was built without arguments.
         */
        fun newInstance(
            tripId: Int,
            tripTitle: String?
        ): UserSearchFragment {

            val f = UserSearchFragment()
            val b = Bundle()
            b.putInt(CommonConst.EXTRA_TRIP_ID, tripId)
            b.putString(CommonConst.EXTRA_TRIP_TITLE, tripTitle)
            f.arguments = b
            return f
        }
    }

    private lateinit var binding: UserSearchBinding
    private lateinit var presenter: UserSearchView

    private lateinit var adapter: UserSearchAdapter

    private var tripId: Int = 0
    /**
     * Set in onCreateView to the adapter's own selectedUsers map, so changes made here also change
     * the adapter's state. It is null before that, and every !! use throws. Keys are the email for
     * a LocalUser and userId.toString() for anyone else.
     */
    private var selectedPeople: HashMap<String, People>? = null
    /**
     * Created in onCreateView; initViews, loadPeople, the search listener, showUsers and
     * setLoading all dereference it with !!.
     */
    private var loader: FineLoadingHelper? = null

    @Inject
    lateinit var permissionHelper: PermissionRequester

    @Inject
    lateinit var collaborateHelper: CollaboratePremiumHelper
    @Inject
    lateinit var spManager: AppPrefs

    private lateinit var collaborateObserver: CollaboratePremiumHelper.PremiumLauncher

    override fun initViews() {
        loader!!.progress(mActivity)
    }

    /**
     * Analytics screen name chosen by mode; the when covers both SearchMode values.
     */
    override val screenName: String
        get() = when (presenter.getSearchMode()) {
            SearchMode.INVITE_TRIP -> Const.ANALYTICS_VALUE_SCREEN_FOLLOWER_INVITE_TRIP_PEOPLE
            SearchMode.DEFAULT -> Const.ANALYTICS_VALUE_SCREEN_FOLLOWER_INVITE
        }

    override fun onLoad() {
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * If the permission is already held, contacts reload at once. Otherwise the request goes
     * through the helper, whose grant callback (registered in onCreateView) reloads them.
     */
    override fun onInviteClick() {
        if (permissionHelper.hasAllPermissions(
                mActivity,
                arrayOf(Manifest.permission.READ_CONTACTS)
            )
        ) {
            reloadContacts()
        } else {
            permissionHelper.requestPermissions()
        }
    }


    /**
     * Action 0 starts the premium flow and passes a block that marks the user as author. Any other
     * action clears the author flag and refreshes only that row.
     */
    override fun onPersonOptionSelected(position: Int, user: People, action: Int) {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_INVITE_RIGHTS)
        if (action == 0) {
            collaborateObserver.launchPremiumFor(CollaboratePremiumHelper.CollaborateEntryPoint.POPUP_ADD_COLLABORATOR) {
                onPeopleAdded(
                    user
                )
            }
        } else {
            user.setIsAuthor(false)
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * No position is known here, so the whole list is refreshed.
     */
    private fun onPeopleAdded(user: People) {
        user.setIsAuthor(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Always sends an empty filter; tripId is null in DEFAULT mode and the trip id otherwise.
     */
    fun loadPeople(isWithLocalContacts: Boolean) {
        loader!!.progress(mActivity)
        val request = InviteRequest()
        request.filter = ""
        request.tripId = if (presenter.getSearchMode() == SearchMode.DEFAULT) null else tripId

        // With contacts, the request carries the count of all selected users but only the hashed
        // emails of LocalUser entries. For example, three selected with one LocalUser gives count
        // 3 and one hash.
        if (isWithLocalContacts) {
            request.setEmailHashes(
                mActivity,
                presenter.getSelectedUsers().size,
                ContactsHelper.hashEmails(ArrayList(presenter.getSelectedUsers().filterIsInstance<LocalUser>())),
                spManager
            )
            presenter.showRequestAccepted(request, selectedPeople!!)
        } else {
            presenter.showRequestRemoved(request, selectedPeople)
        }
    }


    override fun attachPresenter(presenter: Any) {
        this.presenter = presenter as UserSearchView
    }


    /**
     * Toggles the person at the position in the selection; a null person (no row at that position)
     * is ignored.
     */
    override fun onPersonClick(position: Int) {
        val people = adapter.getPersonAt(position)
        if (people == null) return
        val email: String?
        if (people is LocalUser) {
            email = (people).email
        } else {
            email = people.userId.toString()


        }
        // An existing key means deselect; a new one clears the author flag before adding, so a
        // fresh selection starts without author rights.
        if (selectedPeople!![email] != null) {
            selectedPeople!!.remove(email)
        } else {
            people.setIsAuthor(false)
            selectedPeople!![email] = people
        }

        // Passes true when the selection is empty, which hides retryButton.
        setDoneButtonState(selectedPeople!!.size == 0)
        updateSelectedCount()
        adapter.notifyItemChanged(position)
    }

    /**
     * With nothing selected, the host activity finishes with RESULT_OK and EXTRA_IS_DONE false on
     * its own intent. Otherwise the selection goes to the presenter, the page chosen by mode.
     */
    fun submitInvites() {
        if (selectedPeople!!.size == 0) {
            val intent: Intent = mActivity.intent
            intent.putExtra(Const.EXTRA_IS_DONE, false)
            mActivity.setResult(Activity.RESULT_OK, intent)
            mActivity.finish()
        } else {
            trackingHelper.trackEventWithLabel(Const.ANALYTICS_ACTION_REFERRAL, Const.ANALYTICS_LABEL_INVITE_FOLLOWER)
            if (presenter.getSearchMode() == SearchMode.DEFAULT) {
                presenter.showFilters(selectedPeople!!)
            } else {
                presenter.showPage(tripId, selectedPeople!!)
            }
        }
    }

    /**
     * true hides retryButton and false shows it.
     */
    fun setDoneButtonState(isDone: Boolean) {
        binding.retryButton.visibility = if (isDone) View.GONE else View.VISIBLE
    }

    override fun onCancel() {
        binding.loadingView.visibility = View.GONE
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        binding = UserSearchBinding.inflate(inflater, container, false)
        binding.viewModel = this
        // Share options use entry 1 for trip invites and 0 otherwise.
        binding.setSearchAdapter(presenter.getSearchMode())
        if (presenter.getSearchMode() == SearchMode.INVITE_TRIP) {
            binding.shareOptions.setEntry(1)
        } else {
            binding.shareOptions.setEntry(0)
        }
        val textColor = ContextCompat.getColor(mActivity, R.color.secondary)
        binding.shareOptions.setBackgroundColor(textColor)
        setHasOptionsMenu(true)
        // Must exist before loadPeople below and before initViews.
        loader = FineLoadingHelper(this)

        val res: Resources = mActivity.getResources()
        val arrowDrawable = VectorDrawableCompat.create(
            res,
            R.drawable.ic_arrow_back_dark,
            null
        )
        binding.toolbar.setNavigationIcon(arrowDrawable)
        // Back navigation does not close the screen here; it hands the current selection to
        // presenter.applyFilters.
        binding.toolbar.setNavigationOnClickListener { v -> presenter.applyFilters(selectedPeople!!) }

        // Defaults to 0 if the argument is missing.
        tripId = requireArguments().getInt(CommonConst.EXTRA_TRIP_ID)
        val tripTitle: String? = requireArguments().getString(CommonConst.EXTRA_TRIP_TITLE)
        binding.setPageIndex(tripId)
        binding.setQuery(tripTitle)
        adapter = UserSearchAdapter(mActivity, collaborateHelper, this)
        // Rows are read-only in every mode except trip invites.
        adapter.readOnly = presenter.getSearchMode() != SearchMode.INVITE_TRIP

        binding.resultsList.layoutManager = LinearLayoutManager(mActivity)
        binding.resultsList.adapter = adapter
        // From here on selectedPeople and the adapter share one map.
        selectedPeople = adapter.selectedUsers

        updateSelectedCount()
        // Without the READ_CONTACTS permission the first load skips local contacts and the invite
        // row offers them; contacts are reloaded once the permission is granted.
        adapter.showInvite = !permissionHelper.hasAllPermissions(mActivity, arrayOf(Manifest.permission.READ_CONTACTS))
        // Local contacts are loaded only when the permission is already granted.
        loadPeople(!adapter.showInvite)

        val manager: SearchManager =
            mActivity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding.searchView.clearFocus()

        binding.searchView
            .setSearchableInfo(manager.getSearchableInfo(mActivity.componentName))

        binding.searchView.setQueryHint(getString(R.string.invite_searchbar_placeholder));

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting only hides the keyboard; the search itself runs on text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                val imm =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.searchView.windowToken, 0)
                return true
            }


            // Each change builds a new request and shows progress. DEFAULT mode sends no
            // selection, while trip mode passes the current selection.
            override fun onQueryTextChange(newText: String): Boolean {
                val request: InviteRequest = InviteRequest()
                if (presenter.getSearchMode() == SearchMode.DEFAULT) {
                    request.filter = newText
                    request.tripId = null
                    presenter.showRequestSent(request)
                } else {
                    request.filter = newText
                    request.tripId = tripId
                    presenter.showRequestRemoved(request, selectedPeople)
                }

                loader!!.progress(mActivity)

                return true
            }
        })
        binding.searchView.setOnClickListener { v -> binding.searchView.isIconified = false }


        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(object :
            OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Hide the share options while the soft keyboard covers part of the screen
                val visibleFrame: Rect = Rect()
                binding.getRoot().getWindowVisibleDisplayFrame(visibleFrame)
                val height: Int =
                    binding.getRoot().getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top)
                // Example: root view height 2000 with a visible frame of 1200 gives 800, so the
                // options hide; a visible frame of 1900 gives 100, so they show.
                if (height > 500) {
                    binding.shareOptions.visibility = View.GONE
                } else {
                    binding.shareOptions.visibility = View.VISIBLE
                }
            }
        })
        // Uses the activity's result registry and is added as a lifecycle observer;
        // onPersonOptionSelected uses it to launch the premium flow.
        collaborateObserver = CollaboratePremiumHelper.PremiumLauncher(
            requireActivity().activityResultRegistry,
            collaborateHelper
        )
        lifecycle.addObserver(collaborateObserver)

        // On grant, tracks the event and reloads with contacts; on denial, only tracks.
        permissionHelper.requestPermission(
            (activity as AppCompatActivity?)!!,
            Manifest.permission.READ_CONTACTS,
            {
                trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_SYNC_CONTACTS_GRANTED)
                reloadContacts()
            },
            {
                trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_SYNC_CONTACTS_DENIED)
            })


        return binding.getRoot()
    }

    /**
     * Hides the keyboard before the fragment pauses.
     */
    override fun onPause() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchView.windowToken, 0)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is restarted on every resume, not only the first.
        presenter.start()
    }

    /**
     * An empty selection shows a prompt that depends on the mode; otherwise the count goes to
     * PluralFormatter with the singular and plural resource ids.
     */
    fun updateSelectedCount() {
        val size = selectedPeople!!.size
        val text = if (size == 0) getString(
            (if (presenter.getSearchMode() == SearchMode.DEFAULT) R.string.main_follow_friends else R.string.button_invite_friends)
        ) else PluralFormatter.formatResourcePluralFull(
            requireContext(),
            R.string.main_person,
            R.string.main_people,
            size,
            false
        )
        binding.emptyText.text = text
    }

    /**
     * Hides the invite row, then loads again with local contacts.
     */
    fun reloadContacts() {
        adapter.showInvite = false
        loadPeople(true)
    }


    /**
     * Stops progress, then sets keyword and people before the full refresh.
     */
    override fun showUsers(keyword: String, people: List<People>) {
        loader!!.cancel()

        adapter.keyword = keyword
        adapter.setPeople(people)
        adapter.notifyDataSetChanged()
    }


    /**
     * A failure shows the offline view; success hides it. Progress stops either way.
     */
    override fun setLoading(isSuccess: Boolean) {
        loader!!.cancel()
        binding.offlineView.visibility = if (isSuccess) View.GONE else View.VISIBLE
    }
}
