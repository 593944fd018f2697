/*
 * Holds the user's own profile as deserialized by Gson, combining the shared profile interfaces
 * with account-only data such as email, products, feature flags and notifications. Non-null fields
 * start at empty or zero, but notifications is lateinit and throws if read before it is assigned.
 * isHighResAvailable combines premium status with the capped upload count, and getSubscriptionName
 * turns the first subscription product into a display label.
 */
package com.evrolor.talretor.network.entities.user

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.bean.UserProfile
import com.evrolor.talretor.R
import app.profile.JournalOwnUserProfile.Product
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.trip.Stamp

class JournalOwnUserProfile : UserProfile, JournalUserProfile, OwnUserProfile {

    @SerializedName("id")
    override var userId = 0
    override var firstName = ""
    override var lastName = ""
    override var pictureGuid = ""
    override var coverGuid = ""
    override var coverColor = 0
    override var location = ""
    override var tagline = ""
    override var status = 0

    override var isPremium = false
    override var isBlocked = false
    override var hasPicture: Boolean = false
    var testGroup = 0

    override var followers = 0

    override var followed = 0

    override var trips: ArrayList<RemoteTrip> = arrayListOf()
    override var stamps: ArrayList<Stamp> = arrayListOf()

    override var email = ""

    override var newEmail: String? = null

    override var birthdate: Long = 0
    override var gender: OwnUserProfile.Gender? = null
    /**
     * Reads are capped at 50, so a stored 73 reads back as 50 and 12 reads as 12, while the stored
     * field keeps its value.
     */
    var originalUploadCount: Int = 0
        get() = if (field <= 50) {
            field
        } else
            50

    override var authentications: List<com.evrolor.common.bean.OwnUserProfile.Authentication> = emptyList()
    override var isMetric: Boolean = false
    var products: List<Product>? = null
    var newProducts: List<Product>? = null
    var androidSubProducts: List<String> = arrayListOf()
    override var features: List<String>? = null
    override var enabledFeatureFlags: List<String>? = null
    override var disabledFeatureFlags: List<String>? = null
    override var articles: Int = 0
    override var acceptedTerms: Boolean = false
    override var isPromotionalEmailsAccepted: Boolean = false
    override var welcomeDiscountExpiresOn: String? = null
    override var welcomeDiscountPercentage: Int? = null
    lateinit var notifications: JournalNotifications

    var hasLiked: Boolean = false
    var hasCommented: Boolean = false
    var hasFollowedTrip: Boolean = false
    var hasFollowedUser: Boolean = false


    companion object {
        const val SUBS_GROUP_A = "_a"
        const val SUBS_GROUP_d10 = "_d10"
        const val SUBS_GROUP_d25 = "_d25"
        const val SUBS_GROUP_d30 = "_d30"
        const val SUBS_GROUP_d50 = "_d50"
        const val MAX_HIGH_RES_TRIAL_COUNT = 50
    }

    /**
     * True for premium users, or while the capped count is below 50, so any count of 50 or more
     * gives false for non-premium users.
     */
    fun isHighResAvailable() = isPremium || originalUploadCount < MAX_HIGH_RES_TRIAL_COUNT

    /**
     * For premium users, takes the first product whose id starts with sub_ and maps sub_month,
     * sub_sixmonth or sub_year to a label; any other case returns the check-out-premium string,
     * and products must be non-null whenever isPremium is true, or the !! throws.
     */
    fun getSubscriptionName(context: Context): String {
        if (isPremium) {
            for (it in products!!) {
                if (it.id.startsWith("sub_")) {
                    if (it.id.contains("sub_month")) {
                        return context.getString(R.string.main_month)
                    } else if (it.id.contains("sub_sixmonth")) {
                        return context.getString(R.string.main_n_months, 6)
                    } else if (it.id.contains("sub_year")) {
                        return context.getString(R.string.main_year)
                    }
                    // Only the first subscription product is considered
                    break
                }
            }
        }
        return context.getString(R.string.accounts_check_out_premium)
    }

}
