package com.evrolor.print.ui.referral

import android.os.Bundle
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.evrolor.common.helpers.IntentHelper
import app.article.response.UserCreditResponse
import f0.i1_2
import javax.inject.Inject
import pricing.formatPrice
import app.ui.referral.BaseComposeActivity
import referral.ReferralScreen
import app.resources3.StringIds
import s4.n1_2
import app.share.SnackbarHelper
import app.theme2.AppTheme as TalretorTheme
import app.ui.ShareHelper

/**
 * Entry point for the referral screen. Sets up the Compose UI and wires
 * platform-specific actions (clipboard, intents, snackbar).
 */
class ReferralActivity : BaseComposeActivity() {

    @Inject
    lateinit var intentHelper: IntentHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the ComposeView is created, so the window setup is in place before any
        // content is drawn.
        n1_2.b(window, false)

        val composeView =
            ComposeView(this).apply {
                setContent {
                    TalretorTheme {
                        // Layout modifier handed to the referral screen
                        val modifier = i1_2.e(g_2.f(Modifier, 0.0f, 1, null))

                        // Each callback holds the platform work so that ReferralScreen itself
                        // never needs the activity.
                        ReferralScreen(
                            modifier = modifier,
                            onCopyLink = { link: String ->
                                trackingHelper.trackEvent(
                                    "share_button",
                                    "referral_link_copied",
                                )
                                ShareHelper.copyText(this@ReferralActivity, "share link", link)
                                SnackbarHelper.show(
                                    baseContext,
                                    StringIds.referral_snackbar_copied,
                                    156,
                                )
                            },
                            onShare = {
                                intentHelper.openShareSheet(this@ReferralActivity)
                            },
                            onInviteSent = { creditResponse: UserCreditResponse ->
                                trackingHelper.logEvent(
                                    "share_button",
                                    "invite_sent",
                                )
                                val formattedAmount = creditResponse.creditsToReceivePrice.formatPrice(
                                    baseContext,
                                    showDecimals = true,
                                )

                                val shareMessage =
                                    baseContext.getString(
                                        StringIds.referral_shared_with_friend,
                                        formattedAmount,
                                        creditResponse.inviteCode,
                                        creditResponse.link,
                                    )

                                ShareHelper.shareText(
                                    activity = this@ReferralActivity,
                                    title = null,
                                    text = shareMessage,
                                    chooserTitle = baseContext.getString(StringIds.button_invite),
                                )
                            },
                            onBack = {
                                onBackPressed()
                            },
                        )
                    }
                }
            }

        // The ComposeView becomes the whole content, so no layout resource is used.
        setContentView(composeView)
    }
}
