/*
 * Profile of the signed-in user, adding account data to UserProfile: email state, unit and terms
 * flags, gender, linked login services, a welcome discount and feature flags. Getters with bodies
 * compute their value from other members on each access. The nested Authentication and
 * NotificationStatus types are Parcelable, each writing and reading its fields in one fixed order.
 */
package com.evrolor.common.bean

import android.os.Parcel
import android.os.Parcelable
import app.ui.DateFormatter
import com.google.gson.annotations.SerializedName

interface OwnUserProfile : UserProfile {
    var articles: Int
    val birthdate: Long?
    val email: String?
    val newEmail: String?
    val displayedEmail: String? get() = newEmail ?: email

    /**
     * Anonymity depends only on email, so a profile with only newEmail set still counts as
     * anonymous.
     */
    val isAnonymous: Boolean get() = email == null
    val isMetric: Boolean
    val acceptedTerms: Boolean
    var gender: Gender?
    val authentications: List<Authentication>
    val hasPicture: Boolean
    /**
     * Holds a number in string form; welcomeDiscountExpireOnDate parses it with toLongOrNull and
     * formats it, yielding null when it is absent or not numeric, e.g. "abc".
     */
    val welcomeDiscountExpiresOn: String?
    val welcomeDiscountExpireOnDate: String? get() = welcomeDiscountExpiresOn?.toLongOrNull()?.let { DateFormatter.formatDate(it) }
    val welcomeDiscountPercentage: Int?
    val features: List<String>?
    val enabledFeatureFlags: List<String>?
    val disabledFeatureFlags: List<String>?

    val isPromotionalEmailsAccepted: Boolean

    /**
     * Service names are compared exactly and case-sensitively, so "Facebook" would not match;
     * isGoogleConnected works the same way.
     */
    val isFacebookConnected: Boolean
        get() = authentications.any { it.service == "facebook" }


    data class Authentication(val service: String, val serviceUserId: String, val rights: Int) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Write order must match createFromParcel: service, serviceUserId, then rights.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(service)
            parcel.writeString(serviceUserId)
            parcel.writeInt(rights)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Authentication> = object : Parcelable.Creator<Authentication> {
                override fun createFromParcel(parcel: Parcel): Authentication = Authentication(parcel.readString(), parcel.readString(), parcel.readInt())
                override fun newArray(size: Int): Array<Authentication?> = arrayOfNulls(size)
            }
        }
    }

    enum class Gender(val value: Int) {
        /**
         * Gson reads and writes these constants as "1", "2" and "3" instead of the enum names.
         */
        @SerializedName("1")
        FEMALE(1),
        @SerializedName("2")
        MALE(2),
        @SerializedName("3")
        OTHER(3)
    }

    val isGoogleConnected: Boolean
        get() = authentications.any { it.service == "google" }

    data class NotificationStatus(
            @SerializedName("mobile")
            var isMobile: Boolean,
            @SerializedName("email")
            var isEmail: Boolean
    ) : Parcelable {
        override fun toString(): String = "mobile: $isMobile, email: $isEmail"

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans are stored as ints, 1 for true and 0 for false; createFromParcel treats any
            // nonzero value as true and reads mobile before email.
            dest.writeInt(if (isMobile) 1 else 0)
            dest.writeInt(if (isEmail) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotificationStatus> = object : Parcelable.Creator<NotificationStatus> {
                override fun createFromParcel(source: Parcel): NotificationStatus = NotificationStatus(
                        source.readInt() != 0,
                        source.readInt() != 0
                )

                override fun newArray(size: Int): Array<NotificationStatus?> = arrayOfNulls(size)
            }
        }
    }
}
