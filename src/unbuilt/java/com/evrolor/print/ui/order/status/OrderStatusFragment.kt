/*
 * Shows one print order's progress as four checkpoints (ordered, production, shipping, delivery),
 * filling checkpoint circles and stretching a line to match the order's status. An OrderStatus
 * goes into the fragment arguments through newInstance and is read back in onCreateView. In
 * onViewCreated, bindViews uses it to set captions, emojis and buttons. Summary, tracking and help
 * actions go to the host activity, which onAttach casts to Listener; cancelling starts a separate
 * flow, and a RESULT_OK for REQ_CANCEL closes the screen. Statuses other than waiting for payment,
 * in production or shipped make the screen close itself.
 */
package com.evrolor.print.ui.order.status

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import base.BaseFragment
import com.evrolor.common.customs.CustomButton
import com.evrolor.image.stickers.EmojiView
import com.evrolor.print.beans.Order
import emoji.Emoji
import extras.ParcelableExtra
import navigation.startCancelOrder
import print.R
import util.DateFormatter
import util.Logger
import views.gone
import views.inVisible
import views.showView
import views.visible
import java.util.Calendar

class OrderStatusFragment : BaseFragment() {

    /**
     * Implemented by the host activity; onAttach casts the activity to it, so a host without it
     * fails with a ClassCastException on attach.
     */
    interface Listener {
        fun openTracking(trackingUrl: String)

        fun openSummary(orderId: Int)

        fun openHelp(status: OrderStatus)
    }

    lateinit var listener: Listener
    /**
     * Set in onCreateView from the arguments; every method that reads it must run after that, or
     * lateinit access throws.
     */
    private lateinit var orderStatus: OrderStatus

    override val screenName: String = "OrderStatus"

    companion object {
        private const val REQ_CANCEL = 1038
        private val orderStatusExtra = ParcelableExtra("extra_model")

        /**
         * Delegated Bundle property backed by orderStatusExtra; newInstance writes through it and
         * onCreateView reads through it, so both sides use the same extra.
         */
        var Bundle.orderStatus: OrderStatus by orderStatusExtra

        fun newInstance(orderStatus: OrderStatus) = OrderStatusFragment().apply {
            arguments = Bundle().apply { this.orderStatus = orderStatus }
        }
    }

    /**
     * Applies the same circle drawable to every view passed, marking those checkpoints as reached;
     * with no views it does nothing.
     */
    fun setCircleBackground(vararg views: View) =
        views.forEach { it.background = ContextCompat.getDrawable(getHostActivity(), R.drawable.shape_circle_theme_color) }

    @SuppressLint("StringFormatMatches")
    fun bindViews() {

        val rootView = requireView()

        // Summary
        rootView.findViewById<CustomButton>(R.id.btn_summary).setOnClickListener { openSummary() }

        // Cancel order
        val cancelBtn = rootView.findViewById<CustomButton>(R.id.btn_cancel)
        // The cancel button appears only for cancellable orders; otherwise gone removes it from
        // the layout rather than just hiding it.
        if (orderStatus.canCancel) {
            cancelBtn.showView()
            cancelBtn.setOnClickListener { openCancelOrder() }
        } else {
            cancelBtn.gone()
        }

        // EmojiViews
        rootView.findViewById<EmojiView>(R.id.emoji_view_order_successful).setEmojiUnicode(Emoji("\uD83D\uDE0D"))
        rootView.findViewById<EmojiView>(R.id.emoji_view_order_production).setEmojiUnicode(Emoji("\uD83D\uDCAA"))
        rootView.findViewById<EmojiView>(R.id.emoji_view_order_shipping).setEmojiUnicode(Emoji("\uD83D\uDEF5"))
        rootView.findViewById<EmojiView>(R.id.emoji_view_order_delivery).setEmojiUnicode(Emoji("\uD83D\uDCEB"))

        // Static information
        rootView.findViewById<AppCompatTextView>(R.id.tv_order_successful_caption).text = DateFormatter.toDate(orderStatus.orderDate)
        rootView.findViewById<AppCompatTextView>(R.id.tv_order_delivery_caption).text = DateFormatter.toDate(orderStatus.shippingMaxDate)
        // The production caption shows the same range for every order, passed as the text "2-4"
        // into the working-days format.
        rootView.findViewById<AppCompatTextView>(R.id.tv_order_production_caption).text = getString(R.string.main_n_working_days, "2-4")
        rootView.findViewById<AppCompatTextView>(R.id.tv_order_shipping_caption).text = orderStatus.getShippingLabel(getHostActivity())

        // Tracking btn handling
        if (orderStatus.trackingUrl.isNullOrEmpty()) {
            rootView.findViewById<View>(R.id.btn_track).inVisible()
        } else {
            rootView.findViewById<CustomButton>(R.id.btn_track).setOnClickListener { openTracking(orderStatus.trackingUrl!!) }
            rootView.findViewById<View>(R.id.btn_track).visible()
        }

        // Status-specific handling
        when (Order.Status.from(orderStatus.statusId)) {

            // Waiting for payment: the first emoji and title are replaced to show payment is in
            // progress, and the cancel section is shown.
            Order.Status.WAITING_FOR_PAYMENT -> {
                showCancelSection()
                rootView.findViewById<EmojiView>(R.id.emoji_view_order_successful).setEmojiUnicode(Emoji("\uD83D\uDE47"))
                rootView.findViewById<AppCompatTextView>(R.id.tv_order_successful_title).text = getString(R.string.order_status_processing_payment)
            }

            Order.Status.IN_PRODUCTION -> {

                // A cancellable order in production shows the cancel section instead of advancing
                // progress; otherwise the production checkpoint is filled and the line runs to the
                // shipping card.
                if (orderStatus.canCancel) {
                    showCancelSection()
                } else {
                    setCircleBackground(rootView.findViewById<View>(R.id.checkpoint_order_production))
                    alignLineTo(rootView.findViewById<View>(R.id.cv_order_shipping))
                }
            }

            Order.Status.SHIPPED -> {

                // Delivery is inferred from the clock, not from the status: with shippingMaxDate
                // at 1,000 ms, a current time of 999 ms counts as in delivery and 1,000 ms as
                // delivered.
                val isOrderDelivered = Calendar.getInstance().timeInMillis >= orderStatus.shippingMaxDate

                if (!isOrderDelivered) {

                    // In Delivery
                    setCircleBackground(
                            rootView.findViewById<View>(R.id.checkpoint_order_production),
                            rootView.findViewById<View>(R.id.checkpoint_order_shipping))
                    alignLineTo(rootView.findViewById<View>(R.id.cv_order_delivery))

                } else {

                    // Delivered

                    if (orderStatus.graceDays > 0) {
                        // With graceDays above zero, e.g. 3, the delayed message is shown with 3
                        // formatted in and the delivery title reads as an estimate; at zero or
                        // below the title reads as delivered.
                        rootView.findViewById<AppCompatTextView>(R.id.order_delayed_message).visible()
                        rootView.findViewById<View>(R.id.divider_delivered).visible()
                        rootView.findViewById<AppCompatTextView>(R.id.order_delayed_message).text = getString(R.string.order_delayed_message, orderStatus.graceDays)
                        rootView.findViewById<AppCompatTextView>(R.id.tv_order_delivery_title).text = getString(R.string.order_estimated_delivery)
                    } else {
                        rootView.findViewById<AppCompatTextView>(R.id.tv_order_delivery_title).text = getString(R.string.order_status_delivered)
                    }

                    // Help is offered only once the order counts as delivered.
                    rootView.findViewById<View>(R.id.btn_help).visible()
                    rootView.findViewById<CustomButton>(R.id.btn_help).setOnClickListener { openHelp() }

                    // All three checkpoints are filled, and the line ends at the delivery
                    // checkpoint itself rather than at a card.
                    setCircleBackground(
                            rootView.findViewById<View>(R.id.checkpoint_order_production),
                            rootView.findViewById<View>(R.id.checkpoint_order_shipping),
                            rootView.findViewById<View>(R.id.checkpoint_order_delivery))
                    alignLineTo(rootView.findViewById<View>(R.id.checkpoint_order_delivery))
                }
            }

            else -> {
                Logger.d("OrderStatusFragment", "shouldn't be opened with an order with that status")
                // Posting defers the back press until the current view setup has returned, so the
                // fragment is not popped partway through onViewCreated.
                rootView.post { getHostActivity().onBackPressed() }
            }
        }
    }

    /**
     * Hands only the order id to startCancelOrder rather than going through Listener.
     */
    fun openCancelOrder() {
        startCancelOrder(orderStatus.orderId)
    }

    fun openSummary() {
        listener.openSummary(orderStatus.orderId)
    }

    fun openTracking(trackingUrl: String) {
        listener.openTracking(trackingUrl)
    }

    fun openHelp() {
        listener.openHelp(orderStatus)
    }

    /**
     * Stores the target view's id in the line's ConstraintLayout params, then requests layout so
     * the changed params take effect on the next pass.
     */
    fun alignLineTo(view: View) {
        val layoutParams = requireView().findViewById<View>(R.id.line_view).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.j = view.id
        requireView().findViewById<View>(R.id.line_view).requestLayout()
    }

    /**
     * Reveals the divider, the changed-mind text and the cancel button and wires the button,
     * without checking canCancel itself.
     */
    fun showCancelSection() {

        val rootView = requireView()

        rootView.findViewById<View>(R.id.divider).visible()
        rootView.findViewById<View>(R.id.tv_changed_mind).visible()
        rootView.findViewById<CustomButton>(R.id.btn_cancel).visible()
        rootView.findViewById<CustomButton>(R.id.btn_cancel).showView()

        rootView.findViewById<CustomButton>(R.id.btn_cancel).setOnClickListener { openCancelOrder() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for REQ_CANCEL closes the screen; any other result leaves the
        // order shown.
        if (requestCode == REQ_CANCEL && resultCode == Activity.RESULT_OK) {
            getHostActivity().onBackPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = getHostActivity() as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The order is read before inflating, so it is set by the time onViewCreated calls
        // bindViews.
        orderStatus = requireArguments().orderStatus
        return inflater.inflate(R.layout.fragment_order_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order id, as text, is formatted into main_order_no and passed to the action bar;
        // without an action bar nothing happens.
        getHostActivity().supportActionBar?.t(getString(R.string.main_order_no, orderStatus.orderId.toString()))

        bindViews()
    }

    /**
     * Parcelable snapshot of the Order fields this screen needs, so it can travel in fragment
     * arguments.
     */
    data class OrderStatus(
            val orderId: Int,
            val orderDate: Long,
            val statusId: Int,
            val shippingMaxDate: Long,
            val shippingTypeId: Int,
            val graceDays: Int,
            val trackingUrl: String?,
            val canCancel: Boolean
    ) : Parcelable {

        constructor(order: Order) : this(order.orderId, order.orderDate, order.statusId, order.shippingMaxDate, order.shippingTypeId, order.graceDays, order.trackingUrl, order.canCancel)

        /**
         * Field order here must match the reads in createFromParcel exactly; canCancel is written
         * as the Int 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeInt(orderId)
            writeLong(orderDate)
            writeInt(statusId)
            writeLong(shippingMaxDate)
            writeInt(shippingTypeId)
            writeInt(graceDays)
            writeString(trackingUrl)
            writeInt(if (canCancel) 1 else 0)
        }

        override fun describeContents() = 0

        /**
         * Maps a shipping type to its label, defaulting to this order's own type; a type with no
         * matching label yields an empty caption.
         */
        fun getShippingLabel(context: Context, shippingType: Int = shippingTypeId): String {
            return when (Order.ShippingType.from(shippingType)) {
                Order.ShippingType.FREE_STANDARD -> context.getString(R.string.book_shipping_free_shipping)
                Order.ShippingType.TRACKED -> context.getString(R.string.book_shipping_option1)
                Order.ShippingType.EXPRESS -> context.getString(R.string.book_shipping_option2)
                else -> ""
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderStatus> = object : Parcelable.Creator<OrderStatus> {
                // Reads in the same order writeToParcel writes; any nonzero Int becomes true for
                // canCancel.
                override fun createFromParcel(parcel: Parcel): OrderStatus = OrderStatus(
                        orderId = parcel.readInt(),
                        orderDate = parcel.readLong(),
                        statusId = parcel.readInt(),
                        shippingMaxDate = parcel.readLong(),
                        shippingTypeId = parcel.readInt(),
                        graceDays = parcel.readInt(),
                        trackingUrl = parcel.readString(),
                        canCancel = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<OrderStatus?> = arrayOfNulls(size)
            }
        }
    }
}
