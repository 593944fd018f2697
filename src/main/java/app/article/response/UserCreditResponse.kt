/*
 * Holds four Price amounts plus an invite code and a link string, stored as given.
 */
package app.article.response

import com.evrolor.common.bean.Price

data class UserCreditResponse(
        val referralCreditsPrice: Price,
        val creditsToGivePrice: Price,
        val creditsToReceivePrice: Price,
        val maxReferralCreditsPrice: Price,
        val inviteCode: String,
        val link: String)
