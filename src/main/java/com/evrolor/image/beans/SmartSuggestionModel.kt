/*
 * Holds a suggestion that covers one or more days. It is stored in Room under smart_suggestion,
 * named for Gson, and passed between components as a Parcelable. Each entry in dates opens a
 * one-day window via getEndOfDate, which dateFilters and maxDate both use. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.evrolor.image.beans

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "smart_suggestion")
data class SmartSuggestionModel(
    @PrimaryKey @ColumnInfo(name = "range_id") @SerializedName("range_id") val rangeId: String,
    @ColumnInfo(name = "user_id") @SerializedName("user_id") val userId: Int,
    val dates: List<Long>,
    @ColumnInfo(name = "mean_score") @SerializedName("mean_score") val meanScore: Double,
    @ColumnInfo(name = "image_count") @SerializedName("image_count") val imageCount: Int,
    @ColumnInfo(name = "unique_count") @SerializedName("unique_count") val uniqueCount: Int,
    @ColumnInfo(name = "duplicate_count") @SerializedName("duplicate_count") val duplicateCount: Int,
    @SerializedName("title") val title: String,
    @ColumnInfo(name = "sub_title") @SerializedName("sub_title") val subTitle: String,
    @ColumnInfo(name = "cover_uri") @SerializedName("cover_uri") val coverUri: Uri,
    @SerializedName("type") val type: SuggestionType
) : Parcelable {

    // Not written to the parcel.
    @Ignore
    val images: MutableList<SystemImage> = ArrayList()

    /**
     * Each date opens a one-day window; for example 0 gives FilterDate(0, 86400000).
     */
    val dateFilters: List<FilterDate>
        get() = dates.map { FilterDate(it, getEndOfDate(it)) }

    /**
     * End of the latest day, e.g. dates [0, 86400000] give 172800000; an empty dates list makes
     * max() throw.
     */
    val maxDate: Long
        get() = getEndOfDate(dates.max())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rangeId)
        parcel.writeInt(userId)
        // The count prefix tells createFromParcel how many longs to read back.
        parcel.writeInt(dates.size)
        dates.forEach { parcel.writeLong(it) }
        parcel.writeDouble(meanScore)
        parcel.writeInt(imageCount)
        parcel.writeInt(uniqueCount)
        parcel.writeInt(duplicateCount)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeParcelable(coverUri, flags)
        // type is written as a Parcelable and read back with this class's class loader.
        parcel.writeParcelable(type, flags)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Adds a fixed 86,400,000 ms; the product is computed as an Int, which it fits, then added
         * to the Long.
         */
        fun getEndOfDate(date: Long): Long = date + (24 * 60 * 60 * 1000)

        @JvmField
        val CREATOR: Parcelable.Creator<SmartSuggestionModel> = object : Parcelable.Creator<SmartSuggestionModel> {
            // Arguments are read in writeToParcel's order; the images list starts empty in the new
            // instance.
            override fun createFromParcel(parcel: Parcel) = SmartSuggestionModel(
                parcel.readString()!!,
                parcel.readInt(),
                ArrayList<Long>().apply {
                    val count = parcel.readInt()
                    for (i in 0 until count) {
                        add(parcel.readLong())
                    }
                },
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(SmartSuggestionModel::class.java.classLoader)!!,
                parcel.readParcelable(SmartSuggestionModel::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SmartSuggestionModel>(size)
        }
    }
}
