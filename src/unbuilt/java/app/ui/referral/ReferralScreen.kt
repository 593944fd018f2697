/*
 * Draws the referral screen from a ReferralUiModel. ReferralScreen collects the view model's UI
 * state and hands it to StateLayoutWithProgress, whose content lambda receives the model and draws
 * ReferralScreenContent. The content has a fixed toolbar, then a scrolling column with the balance
 * card, reward texts, the link row and the terms row, then a bottom invite button. ReferralBalance
 * and ReferralIconWithTitleAndDescription are building blocks fed from the model's credit data.
 * Taps are not handled here; each one goes out through a callback with the link string or the
 * Credit taken from the model.
 */
package app.ui.referral

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources3.DrawableIds
import app.resources3.StringIds
import theme.AppColors
import theme.AppTextStyle
import app.theme2.ButtonSize
import app.theme2.CardSize
import theme.appCardStyles
import theme.appColors
import theme.appTypography
import utils.formatPrice
import customviews.AppCard
import customviews.AutoResizeText
import ui.customviews.EdgeMode
import customviews.PrimaryButton
import customviews.ToolbarWithBackButton
import customviews.buttonActionItem
import customviews.navigationActionItemWithIcon
import customviews.textWithStyle
import com.evrolor.common.ui.state.StateLayoutWithProgress

@Composable
fun ReferralBalance(
    modifier: Modifier = Modifier,
    uiModel: ReferralUiModel,
) {
    val colors: AppColors = appColors()
    // Base style shared by both texts in the card. The amount copies it with 40sp size and 0.13em
    // spacing. The label keeps the 12sp size and 1.6em spacing and changes only the color, so both
    // texts share the same font and weight.
    val textStyle =
        AppTextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = 1.6.em,
            color = colors.highlight.title,
            textIndent = 0.sp,
        )

    // copy keeps every other field of the filled card style and only swaps the background for the
    // highlight background.
    AppCard(
        modifier = modifier,
        size = CardSize.LARGE,
        style = appCardStyles().filled.copy(backgroundColor = appColors().highlight.background),
    ) {
        // SpaceBetween pushes the text column to the start edge and the image to the end edge,
        // inside 20dp of padding on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Fixed 21dp gap that pushes the amount down inside the top-aligned column.
                Spacer(
                    modifier = Modifier.height(21.dp),
                )
                // The credit amount is formatted with compact = true and held to a single line.
                AutoResizeText(
                    text = uiModel.credit.referralCreditsPrice.formatPrice(LocalContext.current, compact = true),
                    maxLines = 1,
                    style = textStyle.copy(
                        fontSize = 40.sp,
                        letterSpacing = 0.13.em,
                    ),
                )
                // The label is uppercased in code, so the string resource itself can use any case.
                // Alpha 0.55 dims the highlight body color.
                textWithStyle(
                    text = stringResource(id = StringIds.talretor_wallet_balance).uppercase(),
                    style = textStyle.copy(
                        color = appColors().highlight.body.copy(alpha = 0.55f),
                    ),
                )
            }

            // Decorative image with no content description and a fixed 110 by 60dp size. The align
            // modifier overrides the row's Top alignment for this child only, so the image is
            // centered vertically.
            Image(
                painter = painterResource(id = DrawableIds.referral_credit),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 110.dp, height = 60.dp)
                    .align(Alignment.CenterVertically),
            )
        }
    }
}

@Composable
fun ReferralIconWithTitleAndDescription(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    description: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A 24dp icon followed by a 12dp gap sets where the title and description text starts
        // horizontally.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            textWithStyle(
                text = title,
                style = appTypography().subtitle,
            )
            // With a null description, neither the 8dp spacer nor the text is emitted, so the row
            // ends at the title. The invite-friends row uses this case.
            if (description != null) {
                Spacer(modifier = Modifier.height(8.dp))
                textWithStyle(
                    text = description,
                    style = appTypography().body.copy(
                        color = appColors().secondaryText,
                    ),
                )
            }
        }
    }
}

@Composable
fun ReferralScreen(
    modifier: Modifier = Modifier,
    viewModel: ReferralViewModel = hiltViewModel(),
    onCopyLinkClick: (String) -> Unit,
    onTermsConditionsClick: () -> Unit,
    onInviteFriendsClick: (Credit) -> Unit,
    onBack: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // delegate recomposes on each new state.
    val uiState by viewModel.getUiState().collectAsStateWithLifecycle()
    // The loading overlay is turned off, and retry only calls cleanErrors on the view model.
    StateLayoutWithProgress(
        uiState = uiState,
        showLoadingOverlay = false,
        modifier = modifier,
        onRetry = { viewModel.cleanErrors() },
    ) { uiModel ->
        ReferralScreenContent(
            modifier = Modifier.padding(horizontal = 16.dp),
            uiModel = uiModel,
            onCopyLinkClick = onCopyLinkClick,
            onTermsConditionsClick = onTermsConditionsClick,
            onInviteFriendsClick = onInviteFriendsClick,
            onBack = onBack,
        )
    }

    // The constant key makes initialize run once each time ReferralScreen enters composition, not
    // on every recomposition. It runs again if the screen leaves composition and comes back.
    LaunchedEffect(true) {
        viewModel.initialize()
    }
}

@Composable
private fun ReferralScreenContent(
    modifier: Modifier = Modifier,
    uiModel: ReferralUiModel,
    scrollState: ScrollState = rememberScrollState(),
    onCopyLinkClick: (String) -> Unit,
    onTermsConditionsClick: () -> Unit,
    onInviteFriendsClick: (Credit) -> Unit,
    onBack: () -> Unit,
) {
    // A single context is read here and reused by every formatPrice call below.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ToolbarWithBackButton(
            title = stringResource(id = StringIds.talretor_wallet_info_referral_title),
            onBack = onBack,
        )

        // Only this middle column scrolls; the toolbar above and the button below stay in place.
        // spacedBy puts 16dp between children.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The 29dp inset adds to the 16dp horizontal padding that ReferralScreen gives the
            // whole content, so the card is narrower than the other rows.
            ReferralBalance(
                modifier = Modifier
                    .padding(horizontal = 29.dp)
                    .testTag("ReferralScreenCredits"),
                uiModel = uiModel,
            )

            // The prices are passed as receive first, then give. This order must match the
            // placeholders in referral_page_title.
            textWithStyle(
                text = stringResource(
                    id = StringIds.referral_page_title,
                    uiModel.credit.creditsToReceivePrice.formatPrice(context, compact = true),
                    uiModel.credit.creditsToGivePrice.formatPrice(context, compact = true),
                ),
                style = appTypography().headline,
                modifier = Modifier.testTag("ReferralScreenTitle"),
            )

            ReferralIconWithTitleAndDescription(
                iconRes = DrawableIds.icon_share_general_v2,
                title = stringResource(id = StringIds.referral_title_invite_friends),
            )

            // The row shows prettyLink, but the copy callback gets credit.link, so the shown text
            // and the copied text can differ.
            buttonActionItem(
                modifier = Modifier.testTag("ReferralScreenShareLink"),
                iconId = DrawableIds.icon_copy_v2,
                title = uiModel.prettyLink,
                buttonText = stringResource(id = StringIds.button_copy_link),
                edgeMode = EdgeMode.ALL,
                onClick = {
                    onCopyLinkClick(uiModel.credit.link)
                },
            )

            // The give price goes into the title, and the description carries the inviteCode for
            // the invited friend's order.
            ReferralIconWithTitleAndDescription(
                iconRes = DrawableIds.icon_present_v2,
                title = stringResource(
                    id = StringIds.referral_title_they_get_discount,
                    uiModel.credit.creditsToGivePrice.formatPrice(context, compact = true),
                ),
                description = stringResource(
                    id = StringIds.referral_subtitle_order,
                    uiModel.credit.inviteCode,
                ),
            )

            // This row uses the receive price, the mirror of the row above.
            ReferralIconWithTitleAndDescription(
                iconRes = DrawableIds.icon_tag_streamline_v2,
                title = stringResource(
                    id = StringIds.referral_title_you_get_discount,
                    uiModel.credit.creditsToReceivePrice.formatPrice(context, compact = true),
                ),
                description = stringResource(id = StringIds.referral_subtitle_purchase)
            )
            textWithStyle(
                text = stringResource(id = StringIds.referral_more_information_deducted),
                style = appTypography().body.copy(
                    color = appColors().secondaryText,
                ),
            )

            navigationActionItemWithIcon(
                modifier = Modifier.testTag("ReferralScreenShareTerms"),
                title = stringResource(StringIds.referral_terms_and_conditions),
                edgeMode = EdgeMode.ALL,
                onClick = onTermsConditionsClick,
            )
            // Because of spacedBy, this 8dp spacer also gets a 16dp gap before it, which leaves
            // 24dp below the terms row inside the scroll area.
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The weighted spacer takes whatever height the unweighted children leave. When the
        // content is short, this pushes the button to the bottom; when nothing is left, it is
        // zero.
        Spacer(modifier = Modifier.weight(weight = 1.0f))

        // Same text as the invite-friends row title. The whole Credit is passed on, not only the
        // link.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ReferralScreenShareButton"),
            text = stringResource(id = StringIds.referral_title_invite_friends),
            size = ButtonSize.LARGE,
            onClick = {
                onInviteFriendsClick(uiModel.credit)
            },
        )
        // Fixed 24dp margin under the button.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
