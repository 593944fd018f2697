/*
 * Models a titled group of article options in two variants that share one interface. OptionGroup
 * holds selectable Option entries and can travel through an Android Parcel. ActionGroup holds
 * Action entries read from JSON through Gson field names, and sets the remaining interface
 * properties to fixed values. For OptionGroup, writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, with the option list stored as a count followed by each
 * option.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evrolor.common.network.AndroidColor
import com.evrolor.print.beans.ArticleOption.Action
import com.evrolor.print.beans.ArticleOption.Option

interface ArticleOptionGroup {
    val id: String
    val backgroundColor: AndroidColor?
    val guid: String
    val isRequired: Boolean
    val isEnlarged: Boolean
    val options: List<ArticleOption>
    val explainer: String
    val title: String
    val addLabel: String?
    val removeLabel: String?

    data class OptionGroup(
        override val id: String,
        override val backgroundColor: AndroidColor?,
        override val guid: String,
        override val isRequired: Boolean,
        override val isEnlarged: Boolean,
        override val options: List<Option>,
        override val explainer: String,
        override val title: String,
        override val addLabel: String?,
        override val removeLabel: String?
    ) : ArticleOptionGroup, Parcelable {

        // Returns the first option, in list order, whose id is in selectedOptionIds, or null when
        // nothing matches; e.g. options a, b, c with selection [c, b] yields b, not c.
        fun getSelectedOption(selectedOptionIds: List<String>): ArticleOption.Option? {
            return options.firstOrNull { selectedOptionIds.contains(it.id) }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeParcelable(backgroundColor, flags)
                writeString(guid)
                writeInt(if (isRequired) 1 else 0)
                writeInt(if (isEnlarged) 1 else 0)
                // The count goes before the options so the reader knows how many Option records to
                // decode; any change to field order here must be mirrored in createFromParcel.
                writeInt(options.size)
                options.forEach { it.writeToParcel(this, flags) }
                writeString(explainer)
                writeString(title)
                writeString(addLabel)
                writeString(removeLabel)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OptionGroup> {
            override fun createFromParcel(parcel: Parcel): OptionGroup {
                // Arguments are read in the exact order writeToParcel wrote them; each `as String`
                // cast throws if that field was read back as null.
                return OptionGroup(
                    parcel.readString() as String,
                    parcel.readParcelable(OptionGroup::class.java.classLoader),
                    parcel.readString() as String,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    mutableListOf<Option>().apply {
                        // Reads the count written ahead of the options, then decodes that many
                        // entries with Option.CREATOR, each advancing the same parcel position.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(Option.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OptionGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The JSON key "subtitle" fills explainer and "actionItems" fills options; unlike OptionGroup,
     * this variant is not Parcelable.
     */
    data class ActionGroup(
        override val backgroundColor: AndroidColor?,
        override val title: String,
        @SerializedName("subtitle") override val explainer: String,
        @SerializedName("actionItems") override val options: List<Action>
    ) : ArticleOptionGroup {

        /**
         * These values come from property initializers rather than the constructor: empty guid and
         * id, never required, always enlarged, and no add or remove labels.
         */
        override val guid: String = ""
        override val id: String = ""
        override val isRequired: Boolean = false
        override val isEnlarged: Boolean = true
        override val addLabel: String? = null
        override val removeLabel: String? = null
    }
}
