/*
 * Renders the sign-up options UI in three variants: a bottom sheet, a full screen and an
 * onboarding screen. Each variant collects SignUpScreenViewModel.uiState, hands it to StateLayout,
 * and draws one of two column layouts with the resulting uiModel. Consent checkboxes never hold
 * state themselves: they send a copied SignUpConsents to viewModel.updateConsents, and the next
 * uiModel redraws them. The uiModel.hasError flag marks every consent checkbox as an error and
 * triggers one vibration through a LaunchedEffect. buildTermsString splits a formatted legal
 * string around two labels so that only those labels become links.
 */
package ui.signupoptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.OrDivider
import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import com.evrolor.common.ui.state.StateLayout
import ui.customviews.HandleBottomSheet
import ui.customviews.TalretorClickableText
import ui.customviews.TalretorLottieAnimation
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import app.ui.VibratorHelper
import app.ui.compose.addLink
import app.ui.compose.openUrlAt
import app.theme2.ButtonSize
import app.theme2.TalretorColors
import app.theme2.TalretorTypography
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.resources5.RawResourceIds
import app.resources5.StringIds

/**
 * Onboarding layout. The animation and intro text sit between two weight(1f) spacers, so they are
 * centred vertically in whatever height the buttons leave over. The weights only work when the
 * column has a bounded height, which SignUpOptionsOnboardingScreen provides through fillMaxSize
 * and fillMaxHeight = true. Unlike the generic layout, Google comes first here and e-mail is a
 * secondary button.
 */
@Composable
private fun SignUpOptionsOnboardingScreenContent(
    modifier: Modifier = Modifier,
    uiModel: SignUpScreenUiModel,
    showTermsConditions: Boolean,
    showAnonymousButton: Boolean,
    showOffersCheckbox: Boolean,
    onConsentsChange: (SignUpConsents) -> Unit,
    onSignInClick: () -> Unit,
    onSignUpEmailClick: () -> Unit,
    onSignUpGoogleClick: () -> Unit,
    onAnonymousClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    Column(modifier = modifier.testTag("SignUpOptionsScreenContent")) {
        // This spacer and the one below the intro text share the free height equally. For example,
        // with 300dp left over, each one takes 150dp.
        Spacer(modifier = Modifier.weight(1f))
        TalretorLottieAnimation(
            modifier = Modifier.size(111.dp).align(Alignment.CenterHorizontally),
            res = RawResourceIds.talretor_blog,
            autoPlay = false,
        )
        Spacer(modifier = Modifier.height(8.dp))
        TalretorText(
            stringResource(StringIds.onboarding_whats_talretor),
            talretorTypography().body.copy(textAlign = TextAlign.Center, color = talretorColors().textSecondary),
            Modifier.width(220.dp).align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.weight(1f))
        GoogleSignUpOnboardingButton(Modifier.fillMaxWidth(), onSignUpGoogleClick)
        Spacer(modifier = Modifier.height(8.dp))
        TalretorSecondaryButton(
            Modifier.fillMaxWidth().testTag("SignUpOptionsScreenEmailButton"),
            stringResource(StringIds.login_signup_with_email),
            size = ButtonSize.LARGE,
            onClick = onSignUpEmailClick,
        )
        if (showAnonymousButton) {
            Spacer(modifier = Modifier.height(8.dp))
            // The disabled colours reuse the secondary container colour, so a disabled button
            // keeps its background and only its text colour changes.
            TalretorPrimaryButton(
                Modifier.fillMaxWidth().testTag("SignUpOptionsScreenAnonymousButton"),
                stringResource(StringIds.login_signup_without_email),
                colors = ButtonDefaults.buttonColors(
                    contentColor = talretorColors().textPrimary,
                    containerColor = talretorColors().button.secondary,
                    disabledContentColor = talretorColors().button.disabledText,
                    disabledContainerColor = talretorColors().button.secondary,
                ),
                size = ButtonSize.LARGE,
                onClick = onAnonymousClick,
            )
        }
        // Terms take precedence over the standalone offers checkbox. TermsConditions already draws
        // OffersCheckbox when GDPR is required, so the else-if keeps it from appearing twice.
        if (showTermsConditions) {
            Spacer(modifier = Modifier.height(16.dp))
            TermsConditions(uiModel, onConsentsChange, onOpenUrl, talretorTypography(), talretorColors())
        } else if (showOffersCheckbox) {
            Spacer(modifier = Modifier.height(16.dp))
            OffersCheckbox(uiModel, onConsentsChange, onOpenUrl)
        }
        Spacer(modifier = Modifier.height(16.dp))
        OrDivider()
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TalretorText(stringResource(StringIds.login_have_an_account), talretorTypography().body)
            Spacer(modifier = Modifier.height(8.dp))
            // Converting sp to dp through LocalDensity makes this padding follow the user's font
            // scale. At fontScale 1.0, 5.sp gives 5dp; at 2.0, it gives 10dp.
            val verticalPadding = with(LocalDensity.current) { 5.sp.toDp() }
            val horizontalPadding = with(LocalDensity.current) { 8.sp.toDp() }
            TalretorText(
                stringResource(StringIds.main_sign_in),
                talretorTypography().bodyBold.copy(color = talretorColors().brand.primary),
                Modifier
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                    .clickable { onSignInClick() }
                    .testTag("SignUpOptionsScreenSignInButton"),
            )
        }
    }
}

/**
 * Generic layout used by the bottom sheet and the full screen. It shows an optional centred
 * header, a title, a primary e-mail button, then the Google button, followed by the same consent,
 * divider and sign-in footer as the onboarding layout.
 */
@Composable
private fun SignUpOptionsScreenContent(
    modifier: Modifier = Modifier,
    uiModel: SignUpScreenUiModel,
    showAnonymousButton: Boolean,
    showTermsConditions: Boolean,
    showOffersCheckbox: Boolean,
    title: String,
    header: (@Composable BoxScope.() -> Unit)? = null,
    onConsentsChange: (SignUpConsents) -> Unit,
    onSignInClick: () -> Unit,
    onSignUpEmailClick: () -> Unit,
    onSignUpGoogleClick: () -> Unit,
    onAnonymousClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    Column(modifier = modifier.testTag("SignUpOptionsScreenContent")) {
        // The 42dp gap depends only on the lambda being non-null, not on whether the lambda draws
        // anything.
        if (header != null) {
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                header()
            }
            Spacer(modifier = Modifier.height(42.dp))
        }
        TalretorText(title, talretorTypography().headline)
        Spacer(modifier = Modifier.height(16.dp))
        // Here e-mail is the primary action, unlike the onboarding layout, where it is the
        // secondary button below Google.
        TalretorPrimaryButton(
            Modifier.fillMaxWidth().testTag("SignUpOptionsScreenEmailButton"),
            stringResource(StringIds.login_signup_with_email),
            size = ButtonSize.LARGE,
            onClick = onSignUpEmailClick,
        )
        if (showAnonymousButton) {
            Spacer(modifier = Modifier.height(8.dp))
            TalretorPrimaryButton(
                Modifier.fillMaxWidth().testTag("SignUpOptionsScreenAnonymousButton"),
                stringResource(StringIds.login_signup_without_email),
                colors = ButtonDefaults.buttonColors(
                    contentColor = talretorColors().textPrimary,
                    containerColor = talretorColors().button.secondary,
                    disabledContentColor = talretorColors().button.disabledText,
                    disabledContainerColor = talretorColors().button.secondary,
                ),
                size = ButtonSize.LARGE,
                onClick = onAnonymousClick,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        GoogleSignUpButton(Modifier.fillMaxWidth(), onSignUpGoogleClick)
        // The same precedence as in the onboarding layout applies: the terms block wins, and the
        // offers checkbox only shows on its own when the terms block is off.
        if (showTermsConditions) {
            Spacer(modifier = Modifier.height(16.dp))
            TermsConditions(uiModel, onConsentsChange, onOpenUrl, talretorTypography(), talretorColors())
        } else if (showOffersCheckbox) {
            Spacer(modifier = Modifier.height(16.dp))
            OffersCheckbox(uiModel, onConsentsChange, onOpenUrl)
        }
        Spacer(modifier = Modifier.height(16.dp))
        OrDivider()
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TalretorText(stringResource(StringIds.login_have_an_account), talretorTypography().body)
            Spacer(modifier = Modifier.height(8.dp))
            val verticalPadding = with(LocalDensity.current) { 5.sp.toDp() }
            val horizontalPadding = with(LocalDensity.current) { 8.sp.toDp() }
            TalretorText(
                stringResource(StringIds.main_sign_in),
                talretorTypography().bodyBold.copy(color = talretorColors().brand.primary),
                Modifier
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                    .clickable { onSignInClick() }
                    .testTag("SignUpOptionsScreenSignInButton"),
            )
        }
    }
}

/**
 * When uiModel.gdprRequired is true, this draws three checkboxes: terms, offers and push. Each one
 * rebuilds the whole consents object from the uiModel of this composition and changes only its own
 * field, so the other answers are carried along unchanged. All three take isError from the single
 * hasError flag, so an error highlights every box, not just the one that failed. When GDPR is not
 * required, no consent is collected here, and the terms appear only as linked caption text.
 */
@Composable
fun TermsConditions(
    uiModel: SignUpScreenUiModel,
    onConsentsChange: (SignUpConsents) -> Unit,
    onOpenUrl: (String) -> Unit,
    typography: TalretorTypography,
    colors: TalretorColors,
) {
    if (uiModel.gdprRequired) {
        // The terms label uses legal_terms_info, while the non-GDPR branch uses
        // legal_terms_accepting. Both go through buildTermsString, so both get the same two links.
        ConsentCheckbox(
            modifier = Modifier.testTag("SignUpOptionsScreenTermsConditionsCheck"),
            checked = uiModel.consents.termsAccepted,
            text = buildTermsString(StringIds.legal_terms_info),
            isError = uiModel.hasError,
            onCheckedChange = { onConsentsChange(uiModel.consents.copy(termsAccepted = it)) },
            onLinkClick = onOpenUrl,
        )
        Spacer(modifier = Modifier.height(16.dp))
        OffersCheckbox(uiModel, onConsentsChange, onOpenUrl)
        Spacer(modifier = Modifier.height(16.dp))
        // The push text is wrapped in an AnnotatedString only to match ConsentCheckbox's parameter
        // type. It adds no links, so onLinkClick has nothing to resolve in it.
        ConsentCheckbox(
            checked = uiModel.consents.pushAccepted,
            text = buildAnnotatedString { append(stringResource(StringIds.login_push_check)) },
            isError = uiModel.hasError,
            onCheckedChange = { onConsentsChange(uiModel.consents.copy(pushAccepted = it)) },
            onLinkClick = onOpenUrl,
        )
    } else {
        // Without GDPR consent the terms are only shown as a text with links
        val text = buildTermsString(StringIds.legal_terms_accepting)
        // A tap reports a character offset. openUrlAt uses that offset on the same AnnotatedString
        // that was drawn, so it has to be the exact text instance passed above.
        TalretorClickableText(
            text = text,
            style = typography.caption.copy(color = colors.textPrimary),
            modifier = Modifier.testTag("SignUpOptionsScreenNoGdprAgreement"),
            onClick = { offset -> text.openUrlAt(offset, onOpenUrl) },
        )
    }
}

/**
 * Writes only offersAccepted. It is reused both inside the GDPR terms block and on its own when
 * the terms block is hidden.
 */
@Composable
fun OffersCheckbox(
    uiModel: SignUpScreenUiModel,
    onConsentsChange: (SignUpConsents) -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    ConsentCheckbox(
        checked = uiModel.consents.offersAccepted,
        text = buildAnnotatedString { append(stringResource(StringIds.login_offers_check)) },
        isError = uiModel.hasError,
        onCheckedChange = { onConsentsChange(uiModel.consents.copy(offersAccepted = it)) },
        onLinkClick = onOpenUrl,
    )
}

/**
 * Formats [textRes] with the terms and privacy policy labels and turns both labels into links.
 */
@Composable
fun buildTermsString(textRes: Int): AnnotatedString {
    val terms = stringResource(StringIds.legal_terms_text_toc)
    val privacyPolicy = stringResource(StringIds.main_privacy_policy)
    // The resource is formatted with both labels as arguments and then split back apart on those
    // labels. For example, if the result is "Accept Terms and Privacy." with the labels "Terms"
    // and "Privacy", the pieces are "Accept ", " and " and ".". The split uses the first
    // occurrence of each label and expects the terms label to come before the privacy label.
    val text = stringResource(textRes, terms, privacyPolicy)
    val beforeTerms = text.substringBefore(terms)
    val betweenLinks = text.substringAfter(terms).substringBefore(privacyPolicy)
    val afterPrivacyPolicy = text.substringAfter(privacyPolicy)
    return buildAnnotatedString {
        append(beforeTerms)
        // Only the label text gets the brand colour and the link; the surrounding pieces keep the
        // caller's style.
        withStyle(SpanStyle(color = talretorColors().brand.primary)) {
            addLink(terms, "https://www.photobook.example/terms")
        }
        append(betweenLinks)
        withStyle(SpanStyle(color = talretorColors().brand.primary)) {
            addLink(privacyPolicy, "https://www.photobook.example/privacy")
        }
        append(afterPrivacyPolicy)
    }
}

/**
 * Bottom-sheet variant. It shows the sign-in title and the terms block, without the anonymous
 * button or the standalone offers checkbox. E-mail and Google sign-up are not called directly:
 * they are passed to viewModel.validateConsents, which decides whether the navigation callback
 * runs. Sign-in bypasses that check.
 */
@Composable
fun SignUpOptionsBottomSheetScreen(
    modifier: Modifier = Modifier,
    vibratorHelper: VibratorHelper,
    viewModel: SignUpScreenViewModel = hiltViewModel(),
    onSignInClick: () -> Unit,
    onSignUpEmailClick: () -> Unit,
    onSignUpGoogleClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    HandleBottomSheet {
        // The state is collected inside the sheet's content, so only that content recomposes when
        // the state changes.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Turning off scrolling and full height lets the sheet wrap its content instead of
        // stretching to the screen height.
        StateLayout(
            uiState = uiState,
            scrollable = false,
            fillMaxHeight = false,
            modifier = modifier.padding(horizontal = 16.dp).testTag("SignUpOptionsBottomSheetScreen"),
            onDismissError = viewModel::cleanErrors,
        ) { uiModel ->
            SignUpOptionsScreenContent(
                uiModel = uiModel,
                showAnonymousButton = false,
                showTermsConditions = true,
                showOffersCheckbox = false,
                title = context.getString(StringIds.main_sign_in),
                onConsentsChange = viewModel::updateConsents,
                onSignInClick = onSignInClick,
                onSignUpEmailClick = { viewModel.validateConsents(onSignUpEmailClick) },
                onSignUpGoogleClick = { viewModel.validateConsents(onSignUpGoogleClick) },
                onAnonymousClick = {},
                onOpenUrl = onOpenUrl,
            )
            // Because the effect is keyed on hasError, it restarts only when the flag flips, and
            // it vibrates only when the flag becomes true. A second error while hasError stays
            // true does not vibrate again.
            LaunchedEffect(uiModel.hasError) {
                if (uiModel.hasError) vibratorHelper.vibrate()
            }
        }
    }
}

/**
 * Full-screen variant. It has no terms block, and its offers checkbox appears only when both the
 * uiModel allows it and the caller does not set hideOffersCheckbox. Sign-up callbacks here go
 * straight to the caller without validateConsents. The anonymous handler throws, but it stays
 * unreachable because showAnonymousButton is false.
 */
@Composable
fun SignUpOptionsFullScreen(
    modifier: Modifier = Modifier,
    viewModel: SignUpScreenViewModel = hiltViewModel(),
    vibratorHelper: VibratorHelper,
    title: String,
    headerImageRes: Int,
    hideOffersCheckbox: Boolean,
    isGdprOnboarding: Boolean = false,
    onSignInClick: () -> Unit,
    onSignUpEmailClick: () -> Unit,
    onSignUpGoogleClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // animateContent = false is passed to StateLayout, while the other two variants keep its
    // default.
    StateLayout(
        uiState = uiState,
        animateContent = false,
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp)
            .testTag("SignUpOptionsFullScreen"),
        onDismissError = viewModel::cleanErrors,
    ) { uiModel ->
        SignUpOptionsScreenContent(
            uiModel = uiModel,
            showAnonymousButton = false,
            showTermsConditions = false,
            showOffersCheckbox = uiModel.showOffersCheckbox && !hideOffersCheckbox,
            title = title,
            header = {
                if (!isGdprOnboarding) {
                    // Because the header lambda itself is always supplied, the 42dp gap below the
                    // header remains even when isGdprOnboarding suppresses the image. The image is
                    // decorative, so it has no content description.
                    Image(painter = painterResource(headerImageRes), contentDescription = null)
                }
            },
            onConsentsChange = viewModel::updateConsents,
            onSignInClick = onSignInClick,
            onSignUpEmailClick = onSignUpEmailClick,
            onSignUpGoogleClick = onSignUpGoogleClick,
            onAnonymousClick = { throw IllegalStateException("Anonymous sign up not supported from checkout!") },
            onOpenUrl = onOpenUrl,
        )
        // The constant key makes this run once each time this content enters the composition, not
        // on every recomposition.
        LaunchedEffect(true) {
            viewModel.onScreenShown()
        }
        // Vibrates when hasError turns true, with the same one-shot behaviour as in the bottom
        // sheet.
        LaunchedEffect(uiModel.hasError) {
            if (uiModel.hasError) vibratorHelper.vibrate()
        }
    }
}

/**
 * Onboarding variant, built on the weighted onboarding layout. With showTermsConditions true and
 * showOffersCheckbox false, offers can be toggled only when the uiModel requires GDPR. The Boolean
 * passed to the e-mail callback comes from the uiModel captured when the lambda was created, that
 * is, the consents currently on screen.
 */
@Composable
fun SignUpOptionsOnboardingScreen(
    modifier: Modifier = Modifier,
    vibratorHelper: VibratorHelper,
    viewModel: SignUpScreenViewModel = hiltViewModel(),
    onSignInClick: () -> Unit,
    onSignUpEmailClick: (Boolean) -> Unit,
    onSignUpGoogleClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // fillMaxHeight = true gives the content column a bounded height, which its weighted spacers
    // need in order to split the leftover space.
    StateLayout(
        uiState = uiState,
        scrollable = false,
        fillMaxHeight = true,
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .testTag("SignUpOptionsOnboardingScreen"),
        onDismissError = viewModel::cleanErrors,
    ) { uiModel ->
        SignUpOptionsOnboardingScreenContent(
            uiModel = uiModel,
            showTermsConditions = true,
            showAnonymousButton = false,
            showOffersCheckbox = false,
            onConsentsChange = viewModel::updateConsents,
            onSignInClick = onSignInClick,
            // The e-mail sign up receives whether offers were accepted
            onSignUpEmailClick = {
                viewModel.validateConsents { onSignUpEmailClick(uiModel.consents.offersAccepted) }
            },
            onSignUpGoogleClick = { viewModel.validateConsents(onSignUpGoogleClick) },
            onAnonymousClick = {},
            onOpenUrl = onOpenUrl,
        )
        // Notifies the view model once per entry into the composition, as the full-screen variant
        // does.
        LaunchedEffect(true) {
            viewModel.onScreenShown()
        }
        // Restarts only when hasError changes, so one vibration accompanies each new error state.
        LaunchedEffect(uiModel.hasError) {
            if (uiModel.hasError) vibratorHelper.vibrate()
        }
    }
}
