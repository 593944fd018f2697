/*
 * ReferralScreen collects the referral view model's state and passes it to StateLayout, which
 * calls its content lambda with a model. ReferralScreenContent formats each amount of the credit
 * response with formatPrice and wires the buttons to the activity callbacks. The layout is a fixed
 * toolbar, a scrolling body and a fixed invite button. A confirm in StateLayout resets the view
 * model's state.
 */
package referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.article.response.UserCreditResponse
import app.resources3.R
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.referral.ReferralUiModel
import app.ui.referral.ReferralViewModel
import app.utils.formatPrice
import com.evrolor.common.ui.state.StateLayout
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.AutoResizeText
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton

/**
 * The referral screen of ReferralActivity: the user's credit balance, what a friend and the user
 * get, the invite link to copy and the invite button. The platform work (clipboard, share sheet,
 * terms) stays with the activity's callbacks.
 */
@Composable
fun ReferralScreen(
    modifier: Modifier = Modifier,
    viewModel: ReferralViewModel = hiltViewModel(),
    onCopyLink: (String) -> Unit,
    onShare: () -> Unit,
    onInviteSent: (UserCreditResponse) -> Unit,
    onBack: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and the
    // delegate recomposes the screen on each new state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // StateLayout gets the whole state, and its onConfirm resets the view model. The model it
    // hands to the content is cast to ReferralUiModel, which throws for any other type.
    StateLayout(
        state = uiState,
        modifier = modifier,
        onConfirm = { viewModel.resetState() },
    ) { uiModel ->
        ReferralScreenContent(
            modifier = Modifier.padding(horizontal = 16.dp),
            uiModel = uiModel as ReferralUiModel,
            onCopyLink = onCopyLink,
            onTermsClick = onShare,
            onInviteFriendsClick = onInviteSent,
            onBack = onBack,
        )
    }
}

/**
 * The caller's modifier supplies 16dp horizontal padding, which applies to the toolbar, the body
 * and the invite button alike.
 */
@Composable
private fun ReferralScreenContent(
    modifier: Modifier = Modifier,
    uiModel: ReferralUiModel,
    onCopyLink: (String) -> Unit,
    onTermsClick: () -> Unit,
    onInviteFriendsClick: (UserCreditResponse) -> Unit,
    onBack: () -> Unit,
) {
    // formatPrice needs a Context, so it is read once here for all amounts.
    val context = LocalContext.current
    // The same credit response supplies the amounts, the link, the invite code and the argument of
    // the invite callback.
    val credit = uiModel.credit
    // The weighted inner column takes the height left over after the toolbar, the button and the
    // bottom spacer.
    Column(modifier = modifier.fillMaxSize()) {
        AppToolbarWithBackButton(
            title = stringResource(R.string.talretor_wallet_info_referral_title),
            onBackButtonClick = onBack,
        )
        // Only this column scrolls; the toolbar and the invite button stay in place.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The balance: the amount shrinks to fit one line above its label.
            Column(modifier = Modifier.testTag("ReferralScreenCredits")) {
                AutoResizeText(
                    text = credit.referralCreditsPrice.formatPrice(context),
                    maxLines = 1,
                    style = talretorTypography.title.copy(fontSize = 40.sp),
                )
                // Kotlin's uppercase() uses the invariant locale, not the device's.
                TalretorText(
                    stringResource(R.string.talretor_wallet_balance).uppercase(),
                    talretorTypography.caption,
                )
            }
            // The amount the user receives comes first, then the amount the friend gets.
            TalretorText(
                stringResource(
                    R.string.referral_page_title,
                    credit.creditsToReceivePrice.formatPrice(context),
                    credit.creditsToGivePrice.formatPrice(context),
                ),
                talretorTypography.title,
                modifier = Modifier.testTag("ReferralScreenTitle"),
            )
            // The link is shown shortened; copying hands over the full link.
            Row(
                modifier = Modifier.fillMaxWidth().testTag("ReferralScreenShareLink"),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight 1f gives the text whatever width the copy button leaves, so a long link
                // wraps instead of pushing the button aside.
                TalretorText(uiModel.prettyLinkForDisplayOnly, talretorTypography.body, modifier = Modifier.weight(1f))
                TalretorSecondaryButton(
                    text = stringResource(R.string.button_copy_link),
                    size = ButtonSize.SMALL,
                    onClick = { onCopyLink(credit.link) },
                )
            }
            // The friend's side: the amount given, with a description filled in with the invite
            // code.
            ReferralTitleAndDescription(
                title = stringResource(
                    R.string.referral_title_they_get_discount,
                    credit.creditsToGivePrice.formatPrice(context),
                ),
                description = stringResource(R.string.referral_subtitle_order, credit.inviteCode),
            )
            // The user's side: the amount received, with a description that takes no argument.
            ReferralTitleAndDescription(
                title = stringResource(
                    R.string.referral_title_you_get_discount,
                    credit.creditsToReceivePrice.formatPrice(context),
                ),
                description = stringResource(R.string.referral_subtitle_purchase),
            )
            TalretorText(
                stringResource(R.string.referral_more_information_deducted),
                talretorTypography.body.copy(color = talretorColors.secondaryText),
            )
            // Only calls onTermsClick; what opens is up to the caller.
            TalretorTextButton(
                modifier = Modifier.testTag("ReferralScreenShareTerms"),
                text = stringResource(R.string.referral_terms_and_conditions),
                onClick = onTermsClick,
            )
        }
        // Sits outside the scroll column, so it stays visible. It passes the whole credit
        // response, not just the link.
        TalretorPrimaryButton(
            modifier = Modifier.fillMaxWidth().testTag("ReferralScreenShareButton"),
            text = stringResource(R.string.referral_title_invite_friends),
            size = ButtonSize.LARGE,
            onClick = { onInviteFriendsClick(credit) },
        )
        // Keeps 24dp below the invite button.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/** A title with an optional description below it, in the secondary text colour. */
@Composable
private fun ReferralTitleAndDescription(title: String, description: String? = null) {
    // Places 8dp between title and description; when the description is null, as by default, only
    // the title is drawn.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TalretorText(title, talretorTypography.bodyBold)
        if (description != null) {
            TalretorText(description, talretorTypography.body.copy(color = talretorColors.secondaryText))
        }
    }
}
