/*
 * Shows a UiState as two layers: the current data is drawn underneath and an animated overlay on
 * top, which shows a progress cover, an inline error view or an error alert. The general
 * StateLayout takes its loading view as a slot. The overload fills that slot with a circular or
 * linear progress cover. StateLayout computes a delay and passes it both to the crossfade and to
 * the progress cover, so the cover and its indicator wait the same time before appearing. Which
 * error display is used depends on whether the error state carries a retry.
 */
package com.evrolor.common.ui.state

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.AlertUtil
import app.ui.content.StateLayoutComposables
import kotlinx.coroutines.delay
import app.res.DrawableResources
import kotlin.reflect.KClass
import app.theme2.talretorColors
import app.theme2.talretorTypography

/**
 * Hosts both layers in one Box, so the data stays visible under any overlay instead of being
 * swapped out.
 */
@Composable
fun StateLayout(
    state: UiState<*>,
    delayedLoading: Boolean = false,
    fillMaxSize: Boolean = true,
    ignoredErrors: List<KClass<*>> = emptyList(),
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onConfirm: (() -> Unit)? = null,
    loadingView: @Composable (delay: Int) -> Unit,
    content: @Composable BoxScope.(data: Any) -> Unit,
) {
    // The delay is 500 ms only when delayedLoading is set and the state is Content with a non-null
    // pending. For example, if delayedLoading is true and pending is set, the fade starts after
    // 500 ms. In every other case it is 0 and the fade starts at once.
    val delay =
        if (delayedLoading && (state as? UiState.Content<*>)?.pending != null) {
            500
        } else {
            0
        }
    Box(modifier) {
        // Content is drawn whenever data is non-null, whatever the state. Because the Crossfade is
        // declared after it, the overlay draws on top.
        state.data?.let { content(it) }
        // matchParentSize makes the overlay take the size the content already gave the Box,
        // without making the Box bigger. fillMaxSize lets the overlay fill all the space the
        // parent allows.
        Crossfade(
            modifier = if (fillMaxSize) Modifier.fillMaxSize() else Modifier.matchParentSize(),
            targetState = state,
            animationSpec =
                tween(
                    durationMillis = 300,
                    delayMillis = delay,
                ),
        ) { viewState ->
            when (viewState) {
                is UiState.Error<*> -> {
                    // Errors without their own retry get the full-area ErrorView, which uses the
                    // caller's onRetry. Errors that carry a retry are shown as an alert instead.
                    if (viewState.retry == null) {
                        ErrorView(viewState, onRetry)
                    } else if (ignoredErrors.contains(viewState.displayable::class).not()) {
                        // The context is read here so the alert can resolve the displayable's
                        // message and title text.
                        val context = LocalContext.current
                        AlertUtil.ShowErrorAlert(
                            null,
                            viewState.displayable.getMessage(context),
                            viewState.displayable.getTitle(context),
                            onOK = onConfirm
                        )
                    }
                }
                is UiState.Content<*> -> {
                    // Content states show the loading view and pass it the same delay used by the
                    // crossfade. Any other state leaves the overlay empty.
                    loadingView(delay)
                }
                else -> Unit
            }
        }
    }
}

/**
 * Supplies a ready-made loading view to the general StateLayout. Its progressColor and circular
 * parameters choose the colour and shape of the progress cover.
 */
@Composable
fun StateLayout(
    state: UiState<*>,
    progressColor: Color = talretorColors.brand.primary,
    circular: Boolean = true,
    delayedLoading: Boolean = false,
    fillMaxSize: Boolean = true,
    ignoredErrors: List<KClass<*>> = emptyList(),
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onConfirm: (() -> Unit)? = null,
    content: @Composable BoxScope.(data: Any) -> Unit,
) {
    StateLayout(
        state = state,
        delayedLoading = delayedLoading,
        fillMaxSize = fillMaxSize,
        ignoredErrors = ignoredErrors,
        onRetry = onRetry,
        modifier = modifier,
        onConfirm = onConfirm,
        loadingView = { delay ->
            if (circular) {
                // clickable = true makes the cover take taps, so the content under it cannot be
                // used while it is shown.
                FullCircularProgressView_Compose(
                    progressColor = progressColor,
                    clickable = true,
                    delayMillis = delay.toLong(),
                )
            } else {
                FullLinearProgressView_Compose(
                    progressColor = progressColor,
                    clickable = true,
                    delayMillis = delay.toLong(),
                )
            }
        },
        content = content,
    )
}

/**
 * Fills the available space with a centred icon, a message and an optional retry button.
 */
@Composable
fun ErrorView(
    state: UiState.Error<*>,
    onRetry: (() -> Unit)?,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // If the displayable gives no icon, icon_moon is used in its place.
        val icon = state.displayable.getIcon(LocalContext.current)
        Icon(
            painter = painterResource(id = icon ?: DrawableResources.icon_moon),
            contentDescription = null,
            Modifier.padding(top = 32.dp, bottom = 8.dp),
            tint = talretorColors.onBackground,
        )
        // The fixed 200 dp width makes longer messages wrap into a centred block.
        Text(
            text = state.displayable.getMessage(context = LocalContext.current),
            Modifier
                .padding(bottom = 32.dp)
                .width(200.dp),
            style =
                talretorTypography.body.copy(
                    color = talretorColors.onBackground,
                    textAlign = TextAlign.Center,
                ).toTextStyle(),
        )
        // The button calls the caller's onRetry and takes its label from a shared lambda.
        onRetry?.let { retry ->
            // if onRetry exists, show retry button
            Button(
                onClick = { retry() },
                Modifier.padding(8.dp),
                content = StateLayoutComposables.retryButtonLambda,
            )
        }
    }
}

/**
 * Draws a dimmed full-screen cover with a centred spinner. Both progress covers use the same
 * reveal flow: showProgress starts true only when delayMillis is 0, and otherwise the effect at
 * the end turns it on once the delay has passed.
 */
@Composable
fun FullCircularProgressView_Compose(
    alpha: Float = 0.5f,
    backgroundColor: Color = talretorColors.background,
    progressColor: Color = talretorColors.progress,
    clickable: Boolean = false,
    delayMillis: Long = 0,
) {
    // remember keeps the flag across recompositions, so setting it from the effect stays set.
    var showProgress by remember { mutableStateOf(delayMillis == 0L) }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .then(
                    if (clickable.not()) {
                        Modifier
                    } else {
                        // A new interaction source, no indication and an empty onClick take in
                        // taps without showing any ripple or feedback.
                        Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = {},
                        )
                    },
                ),
    ) {
        // alpha applies only to this backing Box, so the spinner drawn above it stays fully
        // opaque.
        Box(
            Modifier
                .fillMaxSize()
                .alpha(alpha)
                .background(backgroundColor),
        )
        if (showProgress) {
            // The test tag lets UI tests find the indicator. Both progress covers use the same
            // tag.
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .testTag("StateLayoutProgressbar"),
                color = progressColor,
            )
        }
    }

    // The key is constant, so the effect runs once each time this view enters the composition.
    // With a 500 ms delay, the cover appears at once and the spinner appears half a second later.
    LaunchedEffect(true) {
        delay(delayMillis)
        showProgress = true
    }
}

/**
 * Works like the circular cover, but shows a full-width bar pinned to the top edge.
 */
@Composable
fun FullLinearProgressView_Compose(
    alpha: Float = 0.5f,
    backgroundColor: Color = talretorColors.background,
    progressColor: Color = talretorColors.progress,
    clickable: Boolean = false,
    delayMillis: Long = 0,
) {
    var showProgress by remember { mutableStateOf(delayMillis == 0L) }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .then(
                    if (clickable.not()) {
                        Modifier
                    } else {
                        Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = {},
                        )
                    },
                ),
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .alpha(alpha)
                .background(backgroundColor),
        )
        // The bar is aligned TopCenter and the dimmed backing still covers the whole area.
        if (showProgress) {
            LinearProgressIndicator(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTag("StateLayoutProgressbar")
                        .align(Alignment.TopCenter),
                color = progressColor,
            )
        }
    }

    // When delayMillis is 0, the delay returns at once and the flag is simply set again to true.
    LaunchedEffect(true) {
        delay(delayMillis)
        showProgress = true
    }
}
