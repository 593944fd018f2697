/*
 * Holds one order article read from JSON, with some fields renamed through SerializedName, and
 * derives flags from productGroup and status. It implements Parcelable by hand, so writeToParcel
 * and ParcelCreator must handle the same fields in the same order. A nullable section is preceded
 * by a 1 or 0 marker int, and each list is preceded by its size.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.common.bean.Price
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class OrderArticle(
	val orderArticleId: Int,
	@SerializedName("price")
	val trackingEurPrice: Int,
	@SerializedName("localPrice")
	val price: Price,
	val quantity: Int,
	val status: Int,
	val title: String,
	val subTitle: String,
	val productGroup: String,
	val cover: PageImpl,
	@SerializedName("displayImage")
	val banner: PageImpl? = null,
	@SerializedName("items")
	val optionItems: List<ArticleOptionItem>,
	val actionItems: List<ArticleOption.Action>?,
	val token: String,
	val error: String? = null,
	val productId: String? = null,
) : Parcelable {
	val isBook: Boolean
		get() = productGroup == ProductGroup.KEY_BOOK

	val isPolaroid: Boolean
		get() = productGroup == ProductGroup.KEY_POLAROID

	val isCalendar: Boolean
		get() = productGroup == ProductGroup.KEY_CALENDAR

	val isPrints: Boolean
		get() = productGroup == ProductGroup.KEY_PRINTS

	val isPelroRix: Boolean
		get() = productGroup == ProductGroup.KEY_PHOTO_CARDS

	val isDraft: Boolean
		get() = status == DRAFT

	/**
	 * True only when productGroup matches one of the five keys checked above.
	 */
	val isSupportedArticle: Boolean
		get() = isBook || isPolaroid || isCalendar || isPrints || isPelroRix

	/**
	 * True only for status 4 (ADDED_TO_CART); status 3 (READY) gives false.
	 */
	val isReady: Boolean
		get() = status == ADDED_TO_CART

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(orderArticleId)
		dest.writeInt(trackingEurPrice)
		dest.writeParcelable(price, flags)
		dest.writeInt(quantity)
		dest.writeInt(status)
		dest.writeString(title)
		dest.writeString(subTitle)
		dest.writeString(productGroup)
		// Cover is non-null, so it is written with no presence marker.
		cover.writeToParcel(dest, flags)
		if (banner != null) {
			dest.writeInt(1)
			banner.writeToParcel(dest, flags)
		} else {
			dest.writeInt(0)
		}
		dest.writeInt(optionItems.size)
		optionItems.forEach { item ->
			item.writeToParcel(dest, flags)
		}
		// A null list writes only 0, while an empty list writes 1 and then size 0, so a read gives
		// back null or an empty list as they were written.
		if (actionItems != null) {
			dest.writeInt(1)
			dest.writeInt(actionItems.size)
			actionItems.forEach { item ->
				item.writeToParcel(dest, flags)
			}
		} else {
			dest.writeInt(0)
		}
		dest.writeString(token)
		dest.writeString(error)
		dest.writeString(productId)
	}

	class ParcelCreator : Parcelable.Creator<OrderArticle> {
		override fun createFromParcel(parcel: Parcel): OrderArticle = parcel.run {
			// Arguments are read strictly in writeToParcel's order; any mismatch shifts every
			// later read.
			OrderArticle(
				readInt(),
				readInt(),
				readParcelable(OrderArticle::class.java.classLoader)!!,
				readInt(),
				readInt(),
				readString()!!,
				readString()!!,
				readString()!!,
				parcelableCreator<PageImpl>().createFromParcel(this),
				if (readInt() == 0) {
					null
				} else {
					parcelableCreator<PageImpl>().createFromParcel(this)
				},
				List(readInt()) {
					ArticleOptionItem.CREATOR.createFromParcel(this)
				},
				if (readInt() == 0) {
					null
				} else {
					List(readInt()) {
						ArticleOption.Action.CREATOR.createFromParcel(this)
					}
				},
				readString()!!,
				readString(),
				readString()
			)
		}

		override fun newArray(size: Int): Array<OrderArticle?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		/**
		 * JvmField makes CREATOR a static field, which is where Android looks up a Parcelable's
		 * creator.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<OrderArticle> = ParcelCreator()

		/**
		 * These are the status codes compared by isDraft and isReady.
		 */
		const val DRAFT = 1
		const val PROCESSING = 2
		const val READY = 3
		const val ADDED_TO_CART = 4
	}
}
