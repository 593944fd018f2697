/*
 * Holds notification rows, optionally with a premium selling card, and draws each kind through the
 * delegates registered in the init block. updateItems takes a fresh list together with the user's
 * trip ids, decides whether to insert the card, and hands the result to setItems.
 * removeSellingPoints later takes the card out in place and notifies the removal.
 */
package app.ui2

import app.adapter.delegates.NotificationDelegate
import app.adapter.delegates.SellingPointAdapterDelegate as SellingPointDelegate
import app.journal.PremiumPromptManager
import app.resources6.StringIds
import app.ui.delegates.DelegatedListAdapter
import app.ui.delegates.UniqueContent
import com.evrolor.common.bean.Notification

class NotificationAdapter(
        notificationListener: NotificationDelegate.NotificationListener,
        private val sellingPointsHelper: PremiumPromptManager,
        sellingPointsListener: SellingPointDelegate.SellingPointListener
) :
        DelegatedListAdapter() {

    /**
     * This list is passed by reference to NotificationDelegate, so updateItems refills it in place
     * instead of replacing it, which lets the delegate see the new ids.
     */
    private val tripIds = ArrayList<Int>()

    init {
        delegatesManager.addDelegate(NotificationDelegate(notificationListener, tripIds))
        delegatesManager.addDelegate(SellingPointDelegate(sellingPointsListener))
    }

    /**
     * Removes only the first selling card found; indexOfFirst returns -1 when there is none, and
     * the check turns that into a no-op.
     */
    fun removeSellingPoints() = with(items.indexOfFirst {
        it is SellingPointDelegate.SellingPointModel
    }) {
        if (this >= 0) {
            items.removeAt(this)
            notifyItemRemoved(this)
        }
    }

    fun getNotifications() = items.filterIsInstance(Notification::class.java)

    fun updateItems(itemsToSet: List<UniqueContent>, myTripIds: List<Int>) {
        this.tripIds.clear()
        this.tripIds.addAll(myTripIds)
        val newItems = itemsToSet.toMutableList()

        // Inserting at index 1 needs at least one item. With three notifications the card becomes
        // the second row, and with exactly one it is appended after it.
        if (newItems.isNotEmpty()) {
            val shouldShowPromptCard = sellingPointsHelper
                    .shouldShowPremiumAd(PremiumPromptManager.PromptPlacement.NOTIFICATIONS)

            if (shouldShowPromptCard) {
                newItems.add(
                        1,
                        SellingPointDelegate.SellingPointModel(
                                titleRes = StringIds.talretor_plus_general_selling_card_title_v4,
                                subtitleRes = StringIds.talretor_plus_general_selling_card_subtitle_v3
                        )
                )
            }
        }

        setItems(newItems)
    }
}
