/*
 * Binds RecyclerView rows for the User entries of a mixed people list, and gives each row a popup
 * menu for changing that person's access. The adapter asks isForViewType which delegate handles a
 * position, then calls createViewHolder and bindViewHolder. Each UserViewHolder builds its popup
 * and menu once and keeps them across rebinds. Every bind refills the row, resets the menu's
 * selected tab and listener, and rewires the name tap that opens the popup. Menu choices go to
 * PeopleItemListener with the bound position and person.
 */
package app.adapter.delegates

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemUserOptionBinding
import app.databinding.PeopleMenuBinding
import app.image.glide.ImageUtil
import app.journal.CollaboratePremiumHelper
import app.resources6.StringIds
import app.resources6.StyleIds
import app.share2.PluralFormatter
import app.ui.delegates.AdapterDelegate
import app.ui.DimensionUtils
import app.callbacks.PositionListener
import app.mvi.ImageUtilProvider
import dagger.hilt.android.EntryPointAccessors
import app.ui2.TripPeopleAdapter
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.network.entities.user.People
import ui.extensions.setVisible

class PeopleRowListener(
    private val context: Context,
    private val canEditTrip: Boolean,
    private val tripOwnerId: Int,
    private val currentUserId: Int,
    private val showRemoveAction: Boolean,
    private val collaborateHelper: CollaboratePremiumHelper,
    private val listener: PeopleItemListener
) : AdapterDelegate {

    /**
     * Set on each row's binding as userOption and called from the popup menu, with the picked menu
     * index as actionType.
     */
    interface PeopleItemListener {
        fun onUserAction(position: Int, user: People, actionType: Int)
        fun onUserRemoved(userItem: UserItem)
    }

    inner class UserViewHolder(
        val binding: ItemUserOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and reused by every bind, so a recycled row must close it before
         * showing new data.
         */
        val popup = PopupWindow(
            context,
            null,
            0,
            StyleIds.popup_user
        )

        /**
         * Inflated with no parent and installed as the popup's content; the plus marker is shown
         * only when the trip cannot be edited.
         */
        val menuBinding = PeopleMenuBinding.inflateFrom(
            LayoutInflater.from(context),
            null,
            false
        ).apply {
            setPlusVisible(!canEditTrip)
            popup.contentView = root

            popup.isFocusable = true
            popup.isOutsideTouchable = false
            popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // A tap anywhere on the menu content closes the popup; picking an item also dismisses
            // it in the position listener.
            popup.contentView.setOnClickListener {
                popup.dismiss()
            }
            // Lets the popup be drawn over its anchor view rather than next to it.
            PopupWindowCompat.setOverlapAnchor(popup, true)

        }

    }

    /**
     * Resolved from the application's Hilt entry point on first use, which is the first avatar
     * load, not at construction.
     */
    private val imageLoader: ImageUtil by lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, ImageUtilProvider::class.java).imageUtil
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UserViewHolder(
            onCreateViewHolder(
                parent
            )
        )
    }

    /**
     * Expects the list the adapter passes; a non-list or an out-of-range position throws.
     */
    override fun isForViewType(items: Any, position: Int): Boolean {
        return (items as List<*>)[position] is TripPeopleAdapter.PeopleListItem.User
    }

    override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder) {
        val userHolder = holder as UserViewHolder
        val people = ((items as List<*>)[position] as TripPeopleAdapter.PeopleListItem.User).people
        val userItem = userHolder.binding
        imageLoader.loadProfilePlaceholder(people.pictureGuid, userItem.avatar)
        // The signed-in user sees the "you" string instead of their own name.
        if (people.userId == currentUserId) {
            userItem.subtitleText.text = context.getString(StringIds.main_you)
        } else {
            userItem.subtitleText.text =
                String.format("%s %s", people.firstName, people.lastName)
        }
        // Picks the singular or plural trip string from the person's trip count.
        userItem.bioText.text = PluralFormatter.formatResourcePluralFull(
            context, StringIds.main_trip,
            StringIds.main_trips, people.trips, false
        )
        userItem.usernameText.text = context.getString(
            if (people.isAuthor) StringIds.user_can_edit else StringIds.user_can_view
        )

        // Stores the same permission text as the tag; the name tap compares it with the view-only
        // string to choose the popup's vertical offset.
        userItem.nameText.tag = context.getString(
            if (people.isAuthor) StringIds.user_can_edit else StringIds.user_can_view
        )

        // Pending invitations keep the divider visible; accepted people hide it.
        userItem.divider.visibility = if (people.isAccepted) View.GONE else View.VISIBLE
        userItem.people = people
        userItem.userOption = listener
        // True for the trip owner, the current user, or whenever removal is turned off; the layout
        // reads it through data binding.
        userItem.isSelected = people.userId == tripOwnerId || people.userId == currentUserId || !showRemoveAction

        // Checked on every bind, so a change in plus availability shows on the next rebind.
        userHolder.menuBinding.plusBadge.textView.setVisible(collaborateHelper.isCollaboratePlusAvailable())

        // Authors map to menu item 0 and everyone else to 1, the same index the listener later
        // compares against.
        val selectedTab = if (people.isAuthor) 0 else 1
        userHolder.menuBinding.setSelectedTab(selectedTab)

        // Replaced on every bind, so the callback captures this bind's position and person, not
        // those of an earlier item shown in the recycled holder.
        userHolder.menuBinding.setListener(PositionListener { menuItem ->
            with(userHolder) {
                popup.dismiss()
                // Option 2 on an editable trip and the already selected option are ignored
                when {
                    // For an author row selectedTab is 0. Picking 0 does nothing, picking 1 calls
                    // onUserAction(position, people, 1), and picking 2 reaches the listener only
                    // when canEditTrip is false.
                    canEditTrip && menuItem == 2 -> return@PositionListener
                    menuItem == menuBinding.selectedTab -> return@PositionListener
                    else -> listener.onUserAction(position, people, menuItem)
                }

            }
        })

        // Closes any popup left open by the row's previous contents before the click handler is
        // rewired.
        userHolder.popup.dismiss()
        userItem.nameText.setOnClickListener { view ->
            with(userHolder) {
                // 24 dp is the upward shift for editable rows; view-only rows shift up 72 dp
                // instead.
                val rightOffset = DimensionUtils.dpToPx(context, 8 * 3)
                val verticalOffset = if (view.tag == context.getString(StringIds.user_can_view)
                ) DimensionUtils.dpToPx(context, 8 * 9) else rightOffset

                // A negative y raises the popup above the name's bottom edge, and END aligns it to
                // the anchor's end side.
                PopupWindowCompat.showAsDropDown(
                    popup,
                    userItem.nameText,
                    0,
                    -verticalOffset,
                    Gravity.END
                )
            }

        }

        // Applies the data-binding variables now instead of on the next frame, so a recycled row
        // never draws the previous person.
        userItem.executePendingBindings()
    }

    /**
     * Uses the parent for layout params without attaching to it; RecyclerView adds the view
     * itself.
     */
    private fun onCreateViewHolder(parent: ViewGroup): ItemUserOptionBinding =
        ItemUserOptionBinding.inflate(
            LayoutInflater.from(

                parent.context
            ),
            parent,
            false
        )

}
