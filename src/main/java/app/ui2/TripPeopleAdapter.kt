/*
 * Builds the people list for a trip: an authors section with the owner, accepted co-authors, an
 * optional collaborate row, and a followers section or an empty-state row. The constructor
 * registers one delegate per row kind on the inherited delegatesManager. buildItems assembles
 * PeopleListItem values in display order and passes them to setItems. Each item supplies a unique
 * id taken from its content.
 */
package app.ui2

import android.content.Context
import app.adapter.delegates.CollaborateDelegate
import app.adapter.delegates.Dismissible
import app.adapter.delegates.PeopleRowListener
import app.adapter.delegates.TripPeopleSectionDelegate
import app.journal.CollaboratePremiumHelper
import app.resources6.StringIds
import app.share2.PluralFormatter
import app.ui.delegates.EmptyStateDelegate
import app.ui.delegates.EmptyViewModel
import app.ui.delegates.UniqueContent
import com.evrolor.talretor.network.entities.user.People

class TripPeopleAdapter(
    private val context: Context,
    tripOwnerId: Int,
    currentUserId: Int,
    canEditTrip: Boolean,
    private val showCollaborate: Boolean,
    userItemListener: PeopleRowListener.PeopleItemListener,
    private val collaborateHelper: CollaboratePremiumHelper,
    collaborateListener: CollaborateDelegate.CollaborateListener,
) : BaseDecoder() {
    init {
        delegatesManager.addDelegate(CollaborateDelegate(collaborateListener))
        delegatesManager.addDelegate(TripPeopleSectionDelegate())
        delegatesManager.addDelegate(
            PeopleRowListener(
                context,
                canEditTrip,
                tripOwnerId,
                currentUserId,
                showCollaborate,
                collaborateHelper,
                userItemListener,
            ),
        )
        delegatesManager.addDelegate(EmptyStateDelegate())
    }

    fun buildItems(owner: People, acceptedCoauthors: List<People>, acceptedFollowers: List<People>) {
        val items: MutableList<PeopleListItem> = ArrayList()

        var authorsStr: String =
            context.getString(StringIds.authors_user_created)

        // Strips the bullet and %s placeholder from the string so the owner header shows no
        // formatted argument.
        authorsStr = authorsStr.replace(" \u2022 %s", "")
        items += PeopleListItem.Section(authorsStr)
        items += PeopleListItem.User(owner)

        if (acceptedCoauthors.isNotEmpty()) {
            val title: String =
                PluralFormatter.formatResourcePluralFull(context,
                    StringIds.trip_settings_one_author,
                    StringIds.trip_settings_n_authors,
                    acceptedCoauthors.size,
                    false)
            items += PeopleListItem.Section(title)
        }

        // Premium status also decides the empty-state branch below, independently of
        // showCollaborate.
        val isPremium: Boolean = collaborateHelper.isCollaboratePlusAvailable()

        if (isPremium && showCollaborate) {
            // Without co-authors no plural header was added above, so the collaborate row gets its
            // own header.
            if (acceptedCoauthors.isEmpty()) {
                items += PeopleListItem.Section(context.getString(StringIds.main_collaborate))
            }

            // Always added with showButtons false, so canDismiss on this row returns false.
            items += PeopleListItem.Collaborate(false)
        }

        items += acceptedCoauthors.map { PeopleListItem.User(it) }

        // For 2 co-authors, no followers and no premium, the list ends with the plural authors
        // header, two co-author rows, then a follower header and the empty row. With no co-authors
        // either, only the empty row follows the owner.
        if (acceptedFollowers.isNotEmpty()) {
            val title: String =
                PluralFormatter.formatResourcePluralFull(context,
                    StringIds.main_follower,
                    StringIds.main_followers,
                    acceptedFollowers.size,
                    false)
            items += PeopleListItem.Section(title)
            items += acceptedFollowers.map { PeopleListItem.User(it) }
        } else if (acceptedCoauthors.isEmpty() && !isPremium) {
            val emptyMsg: String = context.getString(StringIds.emptyscreen_findfriends)
            items += PeopleListItem.PeopleEmptyView(emptyMsg, false)
        } else {
            items += PeopleListItem.Section(context.getString(StringIds.main_follower))
            val emptyMsg: String = context.getString(StringIds.emptyscreen_findfriends)
            items += PeopleListItem.PeopleEmptyView(emptyMsg, false)
        }

        setItems(items)
    }

    sealed class PeopleListItem : UniqueContent {
        data class User(val people: People) : PeopleListItem() {
            /**
             * Identity is the user id, so the same person listed twice yields duplicate ids.
             */
            private val uniqueId: String = people.userId.toString()

            override fun getUniqueId(): String {
                return uniqueId
            }
        }

        data class Section(val name: String) : PeopleListItem() {
            override fun getUniqueId(): String {
                return name
            }
        }

        // An EmptyViewModel, the item EmptyStateDelegate (the adapter's empty row) shows.
        data class PeopleEmptyView(val msg: String, override val isFullScreen: Boolean) :
            PeopleListItem(),
            EmptyViewModel {
            override val icon: Int?
                get() = null

            override val message: String
                get() = msg

            override val isShowButton: Boolean
                get() = false

            override fun getUniqueId(): String {
                return msg
            }

            /**
             * Selectable only in full-screen mode, which buildItems never sets.
             */
            fun isSelectable(): Boolean = isFullScreen

            fun isVisible(): Boolean = loading

            /**
             * Declared in the body, so it is not part of the data class equals, hashCode or copy.
             */
            var loading: Boolean = false
        }

        data class Collaborate(val showButtons: Boolean) :
            PeopleListItem(),
            Dismissible {
            override fun getUniqueId(): String {
                // A constant id: every Collaborate item shares it, and buildItems adds at most
                // one.
                return Collaborate::class.java.simpleName
            }

            override fun canDismiss(): Boolean {
                return showButtons
            }
        }
    }
}
