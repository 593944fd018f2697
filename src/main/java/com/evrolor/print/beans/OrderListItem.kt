/*
 * Holds one order's summary for a list and flattens it into an Android Parcel so it can pass
 * between components. writeToParcel and OrderListItemCreator.createFromParcel must handle the
 * fields in the same order and with the same types. Articles travel as a count followed by each
 * article's own parcel data. The nested enums map raw shipping and status integers to named
 * values.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import app.print.utils.ValueLookup
import com.evrolor.image.stickers.Emoji

data class OrderListItem(
        val orderId: Int = 0,
        val orderDate: Long = 0,
        val shippingMaxDate: Long,
        val shippingTypeId: Int,
        val statusId: Int,
        val status: String = "",
        val statusEmoji: Emoji = Emoji("\uD83C\uDF89"),
        val color: Int = 0,
        val graceDays: Int,
        val trackingUrl: String?,
        val receiptUrl: String?,
        val canCancel: Boolean,
        val articles: List<OrderArticle>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel format; any change must be mirrored in createFromParcel,
     * or every later field is read out of place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orderId)
        dest.writeLong(orderDate)
        dest.writeLong(shippingMaxDate)
        dest.writeInt(shippingTypeId)
        dest.writeInt(statusId)
        dest.writeString(status)
        dest.writeParcelable(statusEmoji, flags)
        dest.writeInt(color)
        dest.writeInt(graceDays)
        dest.writeString(trackingUrl)
        dest.writeString(receiptUrl)
        // The Boolean goes as an int, 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if(canCancel) 1 else 0)
        // The size prefix tells the reader how many article records follow, e.g. 2 and then two
        // article blocks.
        dest.writeInt(articles.size)
        articles.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListItem> = OrderListItemCreator()
    }


    class OrderListItemCreator : Parcelable.Creator<OrderListItem> {
        override fun createFromParcel(parcel: Parcel): OrderListItem {

            val orderId = parcel.readInt()
            val orderDate = parcel.readLong()
            val shippingMaxDate = parcel.readLong()
            val shippingType = parcel.readInt()
            val statusId = parcel.readInt()
            // status is never null when written, so the assertion holds for parcels made by
            // writeToParcel, while the two URLs below stay nullable.
            val status = parcel.readString()!!
            val statusEmoji = parcel.readParcelable<Emoji>(OrderListItem::class.java.classLoader)!!

            val color = parcel.readInt()
            val graceDays = parcel.readInt()
            val trackingUrl = parcel.readString()
            val receiptUrl = parcel.readString()
            val canCancel = parcel.readInt() != 0

            val itemsCount = parcel.readInt()
            // Capacity is preset from the count so the list never grows while filling.
            val articles = ArrayList<OrderArticle>(itemsCount)
            for (i in 0 until itemsCount) {
                articles.add(OrderArticle.CREATOR.createFromParcel(parcel))
            }

            return OrderListItem(orderId, orderDate,
                    shippingMaxDate, shippingType, statusId,
                    status, statusEmoji, color, graceDays,
                    trackingUrl, receiptUrl, canCancel, articles)
        }

        override fun newArray(size: Int): Array<OrderListItem?> {
            return arrayOfNulls(size)
        }
    }

    enum class ShippingType(val value: Int) {
        NOT_SELECTED(0),
        FREE_STANDARD(1),
        TRACKED(2),
        EXPRESS(3);

        // Looks up a shipping type by its numeric value
        companion object : ValueLookup<Int, ShippingType>(values().associateBy(ShippingType::value))
    }

    enum class OrderStatus(val value: Int) {
        /**
         * The codes are not contiguous, so values such as 3 or 7 match no constant here.
         */
        WAITING_FOR_PAYMENT(2), IN_PRODUCTION(5), SHIPPED(6), CANCELED(8);

        // Looks up an order status by its numeric value
        companion object : ValueLookup<Int, OrderStatus>(values().associateBy(OrderStatus::value))
    }
}
