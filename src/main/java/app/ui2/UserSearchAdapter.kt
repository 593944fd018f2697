/*
 * Shows a searchable people list split into titled sections, with an optional invite header, and
 * reports taps and per-person permission choices to a Listener. setPeople rebuilds the flat
 * ListItem list, diffs it against the current one and dispatches the changes. getItemViewType maps
 * each item kind to a code that onCreateViewHolder turns into the matching holder.
 * PersonViewHolder reads readOnly, keyword and selectedUsers on every bind to mark selection,
 * highlight the keyword and offer the edit/view popup, so these should be set before rows are
 * bound.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PeopleMenuBinding
import app.databinding.UserSearchItemBinding
import app.databinding.UserSearchSectionBinding
import app.image.glide.ImageUtil
import app.journal.CollaboratePremiumHelper
import app.resources6.LayoutIds
import app.resources6.StringIds
import app.resources6.StyleIds
import app.resources6.ViewIds
import app.share2.SearchHighlighter
import app.mvi.ImageUtilProvider
import dagger.hilt.android.EntryPointAccessors
import app.ui.DimensionUtils
import com.evrolor.talretor.network.entities.user.LocalUser
import com.evrolor.talretor.network.entities.user.People
import ui.extensions.setVisible

class UserSearchAdapter(
        private val context: Context,
        private val collaborateHelper: CollaboratePremiumHelper,
        private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * These are the entries of the flat list. Section and User are data classes, so the diff
     * compares them by their properties, while InviteItem is one shared instance.
     */
    sealed class ListItem {
        data class Section(val name: String) : ListItem()
        data class User(val people: People) : ListItem()
        object InviteItem : ListItem()
    }

    private val items = ArrayList<ListItem>()
    /**
     * Holds selected people keyed by email for LocalUser entries and by userId as a string for
     * everyone else, which matches the lookups in PersonViewHolder.bind.
     */
    val selectedUsers = HashMap<String, People>()

    var showInvite: Boolean = false
    var readOnly = false
    /**
     * Rows highlight matches of this text when they are bound, so a change shows only on rows
     * bound afterwards.
     */
    var keyword = ""

    override fun getItemCount() = items.size

    /**
     * Codes 0, 1 and 2 must match the branches in onCreateViewHolder, where 0 falls through to the
     * else branch.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ListItem.User -> 0
        is ListItem.InviteItem -> 1
        is ListItem.Section -> 2
    }

    /**
     * Builds the shown list: the invite header if enabled, then sections for
     * suggested people, local contacts and members.
     */
    fun setPeople(people: List<People>) {
        val itemList = ArrayList<ListItem>()

        if (showInvite) {
            itemList.add(ListItem.InviteItem)
        }

        // Entries with userId 0 are left out of the suggestion and member sections. For example,
        // with showInvite on, two suggestions, no contacts and one member, the list has six rows:
        // invite, section, two users, section, user.
        val sug = people.filter {
            it.userId != 0 && it.isSuggestion
        }
        val members = people.filter {
            it.userId != 0 && !it.isSuggestion
        }

        val localUsers = people.filterIsInstance<LocalUser>()

        if (sug.isNotEmpty()) {
            itemList.add(ListItem.Section(context.getString(StringIds.invite_people_i_know)))
            itemList.addAll(sug.map { ListItem.User(it) })
        }

        if (localUsers.isNotEmpty()) {
            itemList.add(ListItem.Section(context.getString(StringIds.invite_my_contacts)))
            itemList.addAll(localUsers.map { ListItem.User(it) })
        }

        if (members.isNotEmpty()) {
            itemList.add(ListItem.Section(context.getString(StringIds.invite_members)))
            itemList.addAll(members.map { ListItem.User(it) })
        }

        val diff = PeopleDiffCallback(items, itemList)
        DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this)
        items.clear()
        items.addAll(itemList)
    }

    /**
     * Returns null for the invite header and section rows, and throws for a position outside the
     * list.
     */
    fun getPersonAt(position: Int) =
            (items[position] as? ListItem.User)?.people

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.InviteItem -> (holder as HeaderViewHolder).apply {
                // showInvite is read again here, so turning it off without calling setPeople
                // collapses the header row instead of removing it.
                setVisible(connectContactsLayout, showInvite)
                connectContactsLayout.setOnClickListener { listener.onInviteClick() }
            }
            is ListItem.Section -> {
                val vh = (holder as SectionViewHolder)
                vh.bindTitle(item.name)
            }
            is ListItem.User -> {
                val vh = (holder as PersonViewHolder)
                // The click handler is set on every bind and reads the holder's current adapter
                // position, so a row moved by a later update reports where it is now.
                vh.bind(position, item.people, selectedUsers, readOnly)
                vh.itemView.setOnClickListener {
                    val current = vh.adapterPosition
                    if (current != RecyclerView.NO_POSITION) {
                        listener.onPersonClick(current)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(LayoutIds.item_user_search_header, parent, false)
                HeaderViewHolder(view)
            }
            2 -> {
                val binding = UserSearchSectionBinding.inflate(inflater, parent, false)
                SectionViewHolder(binding)
            }
            else -> {
                val binding = UserSearchItemBinding.inflate(inflater, parent, false)
                PersonViewHolder(binding)
            }
        }
    }

    inner class PeopleDiffCallback(
            private val oldList: List<ListItem>,
            private val newList: List<ListItem>
    ) : DiffUtil.Callback() {

        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size

        /**
         * Equality decides both identity and contents, so any changed property makes DiffUtil
         * treat the row as one removal plus one insertion rather than an in-place change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
    }

    inner class SectionViewHolder(
            private var mBinding: UserSearchSectionBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindTitle(title: String) {
            mBinding.sectionTitle.text = title
            mBinding.executePendingBindings()
        }
    }

    inner class PersonViewHolder(
            private val mBinding: UserSearchItemBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {

        /**
         * Each person row owns its own popup and popup layout, built once with the holder and
         * reused across binds.
         */
        private val optionsPopup = PopupWindow(context, null, 0, StyleIds.popup_user)

        private val popupBinding = PeopleMenuBinding.inflateFrom(
                LayoutInflater.from(context), null, false
        )

        init {
            optionsPopup.apply {
                contentView = popupBinding.root
                // Focusable lets the open popup take input, and a tap anywhere on its content view
                // closes it.
                isFocusable = true
                isOutsideTouchable = false

                // Overlapping the anchor makes the popup open over nameView rather than below it,
                // and the negative offset in the click handler moves it further up.
                PopupWindowCompat.setOverlapAnchor(this, true)
                elevation = 4f

                contentView.setOnClickListener { dismiss() }
            }
        }

        fun bind(position: Int,
                 person: People,
                 selectedUsers: HashMap<String, People>,
                 readOnly: Boolean) {

            // The plus badge in the popup is shown or hidden again on every bind to follow current
            // availability.
            popupBinding.plusBadge.textView.setVisible(collaborateHelper.isCollaboratePlusAvailable())

            // Local contacts show their email and highlighted first name with the primary avatar.
            // Other people show the highlighted full name and a loaded picture in the secondary
            // avatar, and the bio is hidden.
            val selected = if (person is LocalUser) {
                val selected = selectedUsers[person.email] != null
                mBinding.apply {
                    bioView.text = person.email
                    locationView.text = SearchHighlighter.highlightMatch(
                            person.firstName,
                            keyword
                    )
                    avatarView.visibility = View.VISIBLE
                    bioView.visibility = View.VISIBLE
                    secondaryAvatarView.visibility = View.GONE
                }
                selected
            } else {
                val selected = selectedUsers[person.userId.toString()] != null
                mBinding.apply {
                    bioView.text = null
                    locationView.text = SearchHighlighter.highlightMatch(
                            person.fullName,
                            keyword
                    )
                    avatarView.visibility = View.GONE
                    bioView.visibility = View.GONE
                    secondaryAvatarView.visibility = View.VISIBLE
                    // The image utility is fetched through the Hilt entry point on each bind
                    // instead of being held by the holder.
                    EntryPointAccessors.fromApplication(itemView.context.applicationContext, ImageUtilProvider::class.java).imageUtil.loadProfilePlaceholder(person.pictureGuid, secondaryAvatarView)
                }
                selected
            }

            mBinding.apply {
                coverAvatarView.visibility = if (selected) View.VISIBLE else View.GONE

                // The icon shows only for a selected person when the list is editable.
                followButtonIcon.visibility = if (readOnly || !selected) View.GONE else View.VISIBLE
                handleView.text = context.getString(if (person.isAuthor) StringIds.user_can_edit else StringIds.user_can_view)

                // The tag holds the same label as handleView, so the click handler below can
                // choose the popup offset from it.
                nameView.setTag(context.getString(if (person.isAuthor) StringIds.user_can_edit else StringIds.user_can_view))

                setSelected(!readOnly || !selected)

                popupBinding.apply {
                    // Tab 0 goes to authors and tab 1 to everyone else, the same split that
                    // chooses the can-edit or can-view label.
                    setSelectedTab(if (person.isAuthor) 0 else 1)
                    // Rebinding replaces the listener, so a choice always reports the person of
                    // the latest bind and the holder's current adapter position.
                    setListener {
                        optionsPopup.dismiss()
                        val current = adapterPosition
                        if (current != RecyclerView.NO_POSITION) {
                            this@UserSearchAdapter.listener.onPersonOptionSelected(current, person, it)
                        }
                    }
                }
                nameView.setOnClickListener {
                    // Can-view rows move the popup up by 72dp and can-edit rows by 24dp, passed as
                    // a negative y offset.
                    val defaultOffset = DimensionUtils.dpToPx(context, 24)
                    val offset = if (nameView.tag ==
                            context.getString(StringIds.user_can_view)) {
                        DimensionUtils.dpToPx(context, 72)
                    } else {
                        defaultOffset
                    }
                    PopupWindowCompat.showAsDropDown(optionsPopup, nameView, 0, -offset, 0)
                }
                // Applies the binding changes right away, so the row shows this person's data
                // before it is drawn.
                executePendingBindings()
            }
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val connectContactsLayout = itemView
                .findViewById<LinearLayout>(ViewIds.ll_connect_contacts)

        /**
         * Hiding sets GONE and also zeroes the layout size, and showing restores wrap-content
         * height and match-parent width. The cast requires the view to sit in a LinearLayout.
         */
        fun setVisible(view: View, visible: Boolean) =
                (view.layoutParams as LinearLayout.LayoutParams).run {
                    if (visible) {
                        height = LinearLayout.LayoutParams.WRAP_CONTENT
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                        height = 0
                        width = 0
                    }
                    view.layoutParams = this
                }
    }

    /**
     * Positions passed to these callbacks are adapter positions that have already been checked
     * against NO_POSITION.
     */
    interface Listener {
        fun onPersonClick(position: Int)
        fun onPersonOptionSelected(position: Int, people: People, selectedTab: Int)
        fun onInviteClick()
    }
}
