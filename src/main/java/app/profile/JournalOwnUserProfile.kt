/*
 * Holds the signed-in user's own profile as parsed by Gson, implementing both OwnUserProfile and
 * UserProfile2 over one set of fields. Backup availability is derived on each read from the linked
 * authentications, and the subscription label is resolved from the purchased products against
 * Android string resources. Nested types carry the per-category notification settings, purchased
 * products and the blog onboarding choice.
 */
package app.profile

import android.content.Context
import app.resources6.StringIds
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.talretor.beans.UserProfile2
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.trip.Stamp
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" fills userId, and the annotated nested types below map their own keys the same
 * way.
 */
data class JournalOwnUserProfile(
    @SerializedName("id") override val userId: Int,
    override val firstName: String,
    override val lastName: String,
    override var pictureGuid: String,
    override var gender: OwnUserProfile.Gender?,
    override var coverGuid: String,
    override val coverColor: Int,
    override val location: String,
    override val tagline: String,
    override val status: Int,
    override val isBlocked: Boolean,
    override val followers: Int,
    override val followed: Int,
    override val trips: List<RemoteTrip>,
    override val stamps: List<Stamp>,
    override val isPremium: Boolean,
    override val email: String?,
    override val newEmail: String?,
    override val birthdate: Long?,
    override val isMetric: Boolean,
    override val features: List<String>,
    override val enabledFeatureFlags: List<String>?,
    override val disabledFeatureFlags: List<String>?,
    override var articles: Int,
    override val authentications: List<OwnUserProfile.Authentication>,
    override val hasPicture: Boolean,
    override val acceptedTerms: Boolean,
    val hasFollowedUser: Boolean,
    val hasFollowedTrip: Boolean,
    val hasLiked: Boolean,
    val hasCommented: Boolean,
    private val subscriptionGroup: String,
    val androidSubProducts: List<String>,
    val notifications: Notifications,
    private val products: List<Product>,
    val newProducts: List<Product>?,
    override val welcomeDiscountExpiresOn: String?,
    override val welcomeDiscountPercentage: Int?,
    val blogOnboardingDecision: BlogOnboardingDecision?,
) : OwnUserProfile, UserProfile2 {

    // Recomputed on every access by scanning authentications, so it follows any change to that
    // list with nothing cached.
    val hasBackup get() = hasDropboxBackup || hasGoogleDriveBackup
    val hasDropboxBackup get() = authentications.any { it.service == DROPBOX_SERVICE }
    val hasGoogleDriveBackup get() = authentications.any { it.service == GDRIVE_SERVICE }

    fun getSubscriptionName(context: Context): String {
        // Non-premium users, or an empty product list, always get the check-out prompt string.
        if (isPremium) {
            // Only the first subscription product decides the name
            loop@ for (product in products) {
                // Scanning stops at the first "sub_" product. With "sub_year_d10" the label is the
                // year string. With "sub_weekly" no case matches, the break leaves the loop and
                // the check-out string is returned, so later products are never tried.
                if (product.id.startsWith("sub_")) {
                    return when {
                        product.id.contains("sub_month") -> context.getString(StringIds.main_month)
                        // The six-months label is built by passing 6 into the main_n_months format
                        // string.
                        product.id.contains("sub_sixmonth") -> context.getString(
                            StringIds.main_n_months,
                            6
                        )
                        product.id.contains("sub_year") -> context.getString(StringIds.main_year)
                        else -> break@loop
                    }
                }
            }
        }
        return context.getString(StringIds.accounts_check_out_premium)
    }

    // Promotional email consent is read only from the email flag of the offer category.
    override val isPromotionalEmailsAccepted get() = notifications.offer.isEmail

    data class Notifications(
        @SerializedName("trip_invite") val tripInvite: OwnUserProfile.NotificationStatus,
        @SerializedName("trip_update") val tripUpdate: OwnUserProfile.NotificationStatus,
        @SerializedName("trip_like") val tripLike: OwnUserProfile.NotificationStatus,
        @SerializedName("recommendation") val recommendation: OwnUserProfile.NotificationStatus,
        @SerializedName("offer") val offer: OwnUserProfile.NotificationStatus
    )

    companion object {
        /**
         * Compared exactly against Authentication.service by the backup getters above.
         */
        const val DROPBOX_SERVICE = "dropbox"
        const val GDRIVE_SERVICE = "gdrive"

        const val SUBS_GROUP_A = "_a"
        const val SUBS_GROUP_d10 = "_d10"
        const val SUBS_GROUP_d25 = "_d25"
        const val SUBS_GROUP_d30 = "_d30"
        const val SUBS_GROUP_d50 = "_d50"
    }

    // Only id is read in this file, where its prefix picks the subscription label.
    data class Product(val id: String, val expireDate: Long)

    enum class BlogOnboardingDecision(val value: String) {
        /**
         * Each constant has an annotation so that Gson maps the lowercase JSON value to it. The
         * value field holds the same string for code that needs the raw form.
         */
        @SerializedName("future") FUTURE("future"),
        @SerializedName("past") PAST("past"),
        @SerializedName("diary") DIARY("diary"),
        @SerializedName("invite") INVITE("invite"),
        @SerializedName("skip") SKIP("skip")
    }
}
