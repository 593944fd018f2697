/*
 * Shows the Compose referral screen edge to edge and supplies the callbacks that perform its
 * platform actions. The screen's events arrive as lambdas. Copying a link records an analytics
 * event, puts the link on the clipboard and shows a confirmation snackbar. A sent invite records
 * an event and opens the system share chooser with a message built from the returned credit data.
 * Back presses are handed to the activity's normal back handling.
 */
package com.evrolor.print.ui.referral

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper
import app.article.response.UserCreditResponse
import javax.inject.Inject
import app.utils.formatPrice
import app.ui.referral.BaseComposeActivity
import referral.ReferralScreen
import app.resources6.StringIds
import androidx.core.view.WindowCompat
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
        // Turns off decor fitting so content can draw behind the system bars; systemBarsPadding on
        // the screen modifier then insets the content so it stays clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val composeView =
            ComposeView(this).apply {
                setContent {
                    TalretorTheme {
                        // Layout modifier handed to the referral screen
                        val modifier = Modifier.fillMaxSize().systemBarsPadding()

                        // onInviteSent formats creditsToReceivePrice with decimals kept, then
                        // passes it, the invite code and the link, in that order, as format
                        // arguments of referral_shared_with_friend, so that string's placeholders
                        // must follow the same order. The share chooser is titled with the
                        // button_invite text, and no separate share title is set. onCopyLink
                        // records its analytics event before copying, and the snackbar text comes
                        // from referral_snackbar_copied.
                        ReferralScreen(
                            modifier = modifier,
                            onCopyLink = { link: String ->
                                trackingHelper.trackEventWithLabel(
                                    CommonConst.ANALYTICS_ACTION_SHARE_BUTTON,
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
                                intentHelper.openTerms(this@ReferralActivity)
                            },
                            onInviteSent = { creditResponse: UserCreditResponse ->
                                trackingHelper.trackEventWithLabel(
                                    CommonConst.ANALYTICS_ACTION_SHARE_BUTTON,
                                    CommonConst.ANALYTICS_LABEL_INVITE_SENT,
                                )
                                val formattedAmount = creditResponse.creditsToReceivePrice.formatPrice(
                                    baseContext,
                                    withoutDecimals = false,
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

        // The ComposeView becomes the whole content view, and its setContent block supplies
        // everything the screen renders.
        setContentView(composeView)
    }
}
