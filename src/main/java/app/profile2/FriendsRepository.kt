/*
 * Builds friend suggestions from device contacts, the server's user search and the user's followed
 * list, and stores dismissed suggestions in the local Room database. searchFriends reads contacts
 * only when asked and sends their email hashes only when the contact count grew since the last
 * stored count. It then drops users that dispatchEvent recorded as cancelled and appends followed
 * users if an own profile exists. All database and network work runs on Dispatchers.IO.
 */
package app.profile2

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import app.network.api.TalretorApi
import com.evrolor.talretor.beans.Contact
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.model.request.user.InviteRequest
import app.journal.ContactsHelper
import extensions.getOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reminders.AppPrefs
import app.mapper.FriendSuggestionCancel
import javax.inject.Inject
import app.journal.model.TripUserRequest
import app.data4.UserDao

/**
 * Retrieves and makes actions on friends using a local database.
 */
class FriendsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val iTalretorAPI: TalretorApi,
    private val talretorDatabaseRoom: TalretorDatabaseRoom,
    private val spManager: AppPrefs,
    private val userProfileRepo: UserProfileRepository
) {

    suspend fun dispatchEvent(userIdToCancel: Int) {
        withContext(Dispatchers.IO) {
            talretorDatabaseRoom.getTaskSyncDao().insertFriendSuggestionCancels(FriendSuggestionCancel(userIdToCancel))
        }
    }

    suspend fun readLocalUsers() = withContext(Dispatchers.IO) {
        ContactsHelper.loadLocalContacts(context.contentResolver).map { Contact(it, ContactsHelper.md5Email(it)) }
    }

    suspend fun searchFriends(readContacts: Boolean) = withContext(Dispatchers.IO) {
        val localUsers = if (!readContacts) {
            emptyList()
        } else readLocalUsers()


        val hashEmails = ArrayList<String>()
        for (l in localUsers) {
            l.emailHash?.let { hashEmails.add(it) }
        }
        // Hashes are sent only when the count grew: stored 10 and now 12 sends them, while stored
        // 12 and now 12 sends null. The count is saved right after, so a repeat call with
        // unchanged contacts sends null.
        val simple = spManager.localContactsNumber < localUsers.size
        spManager.setLocalContactsNumber(localUsers.size)
        val inviteRequest = InviteRequest()
        inviteRequest.emailHashes = if (simple) hashEmails else null

        // These are the entries written by dispatchEvent; filterIsInstance keeps only
        // FriendSuggestionCancel elements.
        val canceledUsers = getDatabaseFlow().getFriendSuggestionCancels().filterIsInstance<FriendSuggestionCancel>()


        val findFriends = iTalretorAPI.postUserSearch(inviteRequest).getOrThrow()

        val peopleList1 = findFriends.users

        val list: MutableList<People> = ArrayList()
        for (people in peopleList1) {
            // Scans every cancel for each user, so the cost grows as users times cancels.
            val any = canceledUsers.any { it.userId == people.userId }

            if (any) continue

            list.add(people)
        }


        // Without an own profile, only the filtered search results are returned.
        val userProfile = userProfileRepo.ownUserProfile ?: return@withContext list + emptyList()

        val peopleListResult = iTalretorAPI.getUserFollowed(userProfile.userId).getOrThrow()
        val peopleList = peopleListResult.users

        // Followed users come after the search results and are not deduplicated; a null list
        // counts as empty.
        val done = list + (peopleList ?: emptyList())
        done

    }

    suspend fun inviteUser(people: People) = withContext(Dispatchers.IO) {
        val tripUserRequest = TripUserRequest(0, false, arrayListOf(people))

        iTalretorAPI.postInviteUser(tripUserRequest).getOrThrow()
    }

    fun getDatabaseFlow(): UserDao {
        return talretorDatabaseRoom.getTaskSyncDao()
    }

}
