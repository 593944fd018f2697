/*
 * Declares the two sides of the timeline screen. The View receives trip data, counts, entry
 * changes and progress state. The Presenter is what the view calls for loading, syncing, entry
 * editing, navigation and result handling. The two are typed to each other, since View extends
 * BaseView parameterized by Presenter.
 */
package com.evrolor.talretor.ui.timeline

import android.content.Intent

import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.User
import com.evrolor.talretor.fragments.TalretorBaseFragment
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile
import com.evrolor.talretor.ui.timeline.entities.SuggestionEntry

import java.util.ArrayList

/**
 * Communication bridge between [TimelineFragment] and its presenter
 */
interface TimelineContract {

    /**
     * The fetch methods take data to display rather than return it. getFragment and
     * handleBackPressed are the only View methods that return a value.
     */
    interface View : BaseView<Presenter> {
        fun fetchTrip(tripItem: TripItem)
        /**
         * The contributor list is nullable, so implementations must accept null as well as an
         * empty list.
         */
        fun fetchTripAuthors(contributors: List<User>?)
        fun fetchEntries(items: ArrayList<EntryItem>)
        fun fetchEntryNumber(number: Int)
        fun fetchFollowerNumber(number: Int)

        fun checkAccessibilityCoAuthorList(isAccessible: Boolean)
        fun checkAccessibilityFollowerList(isAccessible: Boolean)
        /**
         * Each of the three entry-change methods takes a sync flag and a position; only the add
         * method also carries the new EntryItem.
         */
        fun addAndSyncEntry(isSync: Boolean, position: Int, entryItem: EntryItem)
        fun updateAndSyncEntries(isSync: Boolean, position: Int)
        fun removeAndSyncEntry(isSync: Boolean, position: Int)
        fun refreshMenu(isAtRightPositionActive: Boolean)
        fun moveToFocusedEntryItem(position: Int)
        fun setFocusedEntryId(currentEntryId: Int)
        fun getFragment(): TalretorBaseFragment
        fun showTripShareButton(isAuthor: Boolean)
        fun requestCompleted()
        fun requestInProgress()
        fun finishTimeline()
        fun updateEntrySuggestion(images: ArrayList<Picture>)
        fun updateTripStatus()

        fun handleBackPressed(): Boolean
    }

    interface Presenter : BasePresenter {
        /**
         * Overloaded: one form takes an up-sync-only flag and the other takes none; which behavior
         * the bare form uses is left to the implementation.
         */
        fun syncTripAndEntries(isUpSyncOnly: Boolean)
        fun syncTripAndEntries()
        /**
         * The second overload adds an explicit trip id to the restore and force flags.
         */
        fun loadTripAndEntries(isRestore: Boolean, isForce: Boolean)
        fun loadTripAndEntries(isRestore: Boolean, isForce: Boolean, tripId: Int)
        fun updateSuggestionBox(images: List<Picture>)
        fun destroyLoader()

        /**
         * The trip item and suggestion entry are nullable in both getter and setter, so callers
         * must handle their absence. The entries getter returns a non-null, mutable ArrayList.
         */
        fun getTripItem(): TripItem?
        fun setTripItem(tripItem: TripItem?)
        fun getEntries(): ArrayList<EntryItem>
        fun getFilterType(): TimelineFilterType
        fun setFilterType(timelineFilterType: TimelineFilterType)
        fun getSuggestionEntry(): SuggestionEntry?
        fun setSuggestionEntry(suggestionEntry: SuggestionEntry?)
        fun getOwnUserProfile(): JournalOwnUserProfile
        fun setTripAuthor(tripAuthor: Boolean)
        fun isTripAuthor(): Boolean
        fun isMapMenuEnabled(): Boolean
        fun setMapMenuEnabled(mapMenuEnabled: Boolean)
        fun isAccessible(): Boolean

        fun setTripCover(guid: String)
        fun editTrip()
        fun shareTrip()
        /**
         * draftEntry defaults to null, so callers may pass only the pictures.
         */
        fun createEntry(images: List<Picture>, draftEntry: EntryItem? = null)
        /**
         * Callback form: the caller supplies onStart and onDone, and onDone receives the created
         * Entry entity.
         */
        fun createEntryAsync(images: List<Picture>, onStart: () -> Unit, onDone: (entry: Entry) -> Unit)
        /**
         * Entry operations identify an entry by list position, by local entry id, or by both, as
         * each signature shows; reactEntry takes a RemoteEntry instead of an id.
         */
        fun editEntry(requestCode: Int, position: Int, localEntryId: Int)
        fun reactEntry(position: Int, entry: RemoteEntry)
        fun deleteEntry(position: Int, localEntryId: Int)
        fun reportEntry(localEntryId: Int)
        fun setSelectedEntryPosition(position: Int)
        fun setSelectedEntryById(localEntryId: Int)

        fun goToTripMap(entryItem: EntryItem?)
        fun goToPeopleList()
        fun goToPeopleSearch()
        fun goToUserProfile()
        fun goToBook()

        fun requestRemoteTripEntries(tripId: Int)

        fun sendFollowRequest()

        fun checkAuthority()

        fun filterSelectedPhotos(extra: ArrayList<Picture>)
        fun openPhotoChooser(isFromFab: Boolean)

        fun hasResult(): Boolean
        fun performResult()
        /**
         * Takes a request code and an Intent that may be null; hasResult and performResult make up
         * the rest of the result methods.
         */
        fun setResult(requestCode: Int, data: Intent?)
    }
}
