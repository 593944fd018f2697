/*
 * Holds four referral credit counts returned for a user.
 */
package com.evrolor.print.network.responses

class UserCreditResponse (val referralCredits: Int, val creditsToGive: Int, val creditsToReceive: Int, val maxReferralCredits: Int)
