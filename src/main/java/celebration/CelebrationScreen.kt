/*
 * Renders a full-screen celebration from a CelebrationScreenUiModel. Two Lottie layers, a one-shot
 * background and a looping star field, sit beneath a column. The column centres the label,
 * picture, title and description above a bottom bar with one or two buttons. The picture grows in
 * from zero scale after a delay, and a check-mark animation is composed only once that growth has
 * finished. The Lottie layers return early in inspection mode, so previews show only the static
 * layout, and button clicks are passed straight to the two callbacks.
 */
package celebration

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import app.mvi.MediaContentItem
import resources.R
import app.theme2.AppTheme
import app.theme2.ButtonSize
import app.theme2.Radius
import app.theme2.talretorColors
import app.theme2.talretorTypography
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText

/**
 * Used twice: as the wait before the picture starts growing and as the length of the grow tween,
 * so the picture reaches full size about 1000 ms after Image enters composition.
 */
private const val CELEBRATION_IMAGE_ANIMATION_DURATION = 500L

@Composable
fun CelebrationScreen(
    modifier: Modifier = Modifier,
    uiModel: CelebrationScreenUiModel,
    onFirstButtonClicked: () -> Unit,
    onSecondButtonClicked: () -> Unit = {},
) {
    AppTheme(false) {
        // widthIn comes before fillMaxSize, so on a 900dp-wide window this box fills only 600dp.
        // Children stack in order, so the Column draws on top of both Lottie layers.
        Box(
            modifier = modifier
                .widthIn(max = 600.dp)
                .fillMaxSize()
                .background(talretorColors.background),
        ) {
            Background()
            Stars()

            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // weight(1f) gives this box all the height left after BottomBar is measured, so
                // Content is centred vertically in the space above the buttons.
                Box(modifier = Modifier.weight(1f)) {
                    Content(modifier = Modifier.align(Alignment.Center), uiModel = uiModel)
                }
                BottomBar(uiModel = uiModel, onFirstButtonClicked = onFirstButtonClicked, onSecondButtonClicked = onSecondButtonClicked)
            }
        }
    }
}

@Composable
private fun BottomBar(
    modifier: Modifier = Modifier,
    uiModel: CelebrationScreenUiModel,
    onFirstButtonClicked: () -> Unit,
    onSecondButtonClicked: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        BoxWithConstraints(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {}
        Column {
            // With two buttons, this 16dp spacer adds to the primary button's 16dp top padding,
            // for 32dp between the content and the first button.
            if (uiModel.secondButton != null) {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Always shown, using the accent palette; clicks go straight to onFirstButtonClicked.
            TalretorPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .navigationBarsPadding(),
                text = uiModel.firstButton,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = talretorColors.accent.main,
                    contentColor = talretorColors.accent.onMain,
                ),
                size = ButtonSize.LARGE,
                onClick = onFirstButtonClicked,
            )

            // The second button, its 8dp gap and the extra top spacer all depend on the same null
            // check, so a null secondButton leaves only the primary button.
            if (uiModel.secondButton != null) {
                Spacer(modifier = Modifier.height(8.dp))
                TalretorSecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = uiModel.secondButton,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = talretorColors.neutral.background,
                        contentColor = talretorColors.textPrimary,
                    ),
                    size = ButtonSize.LARGE,
                    onClick = onSecondButtonClicked,
                )
            }
            // A fixed 36dp gap sits beneath whichever button is last.
            Spacer(modifier = Modifier.height(36.dp))
        }
    }
}

@Composable
private fun Background() {
    // Lottie animations are skipped in previews
    if (LocalInspectionMode.current) {
        return
    }

    val backgroundComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.celebration_bg))
    // With the default of one iteration, the background plays through once and then holds on its
    // final frame.
    val backgroundProgress by animateLottieCompositionAsState(composition = backgroundComposition)
    LottieAnimation(
        composition = backgroundComposition,
        progress = { backgroundProgress },
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
private fun Stars() {
    if (LocalInspectionMode.current) {
        return
    }

    val starsComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.celebration_stars))
    // IterateForever keeps the stars looping for as long as the screen stays composed, unlike the
    // one-shot background.
    val starsProgress by animateLottieCompositionAsState(composition = starsComposition, iterations = LottieConstants.IterateForever)
    LottieAnimation(
        composition = starsComposition,
        progress = { starsProgress },
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
private fun Content(
    modifier: Modifier = Modifier,
    uiModel: CelebrationScreenUiModel
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TalretorText(
            text = uiModel.label,
            style = talretorTypography.boldS.copy(
                color = talretorColors.textPrimary,
            ),
        )
        // Spacing runs label, 12dp, picture, 40dp, title, 16dp, description; the whole column is
        // centred inside the weighted box.
        Spacer(modifier = Modifier.height(12.dp))
        Image(uiModel = uiModel)
        Spacer(modifier = Modifier.height(40.dp))
        TalretorText(
            text = uiModel.title,
            style = talretorTypography.title.copy(
                textAlign = TextAlign.Center,
                color = talretorColors.textPrimary,
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        TalretorText(
            text = uiModel.description,
            style = talretorTypography.body.copy(
                textAlign = TextAlign.Center,
                color = talretorColors.textPrimary,
            ),
        )
    }
}

@Composable
private fun Image(
    modifier: Modifier = Modifier,
    uiModel: CelebrationScreenUiModel,
) {
    // The raw target starts at 0, so the first frame draws the picture collapsed.
    // animateFloatAsState turns each change of this target into a 500 ms tween.
    var scale by remember { mutableFloatStateOf(0f) }
    val animatedScale by animateFloatAsState(
        targetValue = scale,
        animationSpec = tween(
            durationMillis = CELEBRATION_IMAGE_ANIMATION_DURATION.toInt(),
        ),
        label = "Scale animation",
    )
    // After the 500 ms wait, this sets the target to 1, which starts the tween; animatedScale then
    // moves from 0 to 1 over the next 500 ms.
    LaunchedEffect(uiModel) {
        delay(CELEBRATION_IMAGE_ANIMATION_DURATION)
        scale = 1f
    }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // scale comes first in the chain, so the border and clip shrink together with the picture.
        // The width is 75% of the box and the height is width divided by 1.25; for example, a
        // 300dp box gives a picture 225dp wide and 180dp tall.
        MediaContentItem(
            modifier = Modifier
                .scale(scale = animatedScale)
                .fillMaxWidth(0.75f)
                .aspectRatio(1.25f)
                .border(6.dp, talretorColors.borderColor, RoundedCornerShape(Radius.M.dp))
                .clip(RoundedCornerShape(Radius.M.dp)),
            url = uiModel.picture,
        )
        // The check mark appears once the image is fully scaled in
        if (animatedScale == 1f) {
            // animatedScale reaches exactly 1f only when the tween ends, so Check is composed
            // then, centred over the picture by the Box alignment.
            Check()
        }
    }
}

@Composable
private fun Check() {
    // Plays once at 120dp. It starts from the beginning each time Check enters composition.
    val checkComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.celebration_check))
    val checkProgress by animateLottieCompositionAsState(composition = checkComposition)
    LottieAnimation(
        composition = checkComposition,
        progress = { checkProgress },
        modifier = Modifier.size(120.dp),
    )
}
