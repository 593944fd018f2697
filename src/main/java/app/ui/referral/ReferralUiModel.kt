/*
 * Groups the loaded credit response, the user's own profile and a link string meant only for
 * display.
 */
package app.ui.referral

import app.article.response.UserCreditResponse
import com.evrolor.common.bean.OwnUserProfile

data class ReferralUiModel(
    val credit: UserCreditResponse,
    val prettyLinkForDisplayOnly: String,
    val profile: OwnUserProfile
)
