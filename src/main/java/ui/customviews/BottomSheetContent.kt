/*
 * Builds Compose bottom-sheet layouts and hosts them inside BottomSheetDialogFragment views. Each
 * fragment extension creates a ComposeView from the fragment's context, wraps the caller's content
 * in AppTheme, and stacks a handle or an action bar above that content in a Column. The
 * full-screen variant sends both content scrolling and action-bar drags through one nested scroll
 * interop connection, so the surrounding view-based sheet receives them. The builders call
 * requireContext, so they must run while the fragment is attached.
 */
package ui.customviews

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.theme2.AppTheme
import app.theme2.talretorColors
import app.theme2.talretorTypography

@Composable
fun BottomSheetContent(content: @Composable ColumnScope.() -> Unit) {
    // The 20 dp horizontal padding applies to both the handle and the content.
    Column (
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
    ) {
        BottomSheetHandle()
        content()
    }
}

/**
 * Draws a 40 by 5 dp pill, centred, with 8 dp above and 16 dp below, so it takes 29 dp of height.
 * It uses ColumnScope's align, so it can only be called inside a Column.
 */
@Composable
fun ColumnScope.BottomSheetHandle() {
    Box(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 16.dp)
            .width(40.dp)
            .height(5.dp)
            .align(Alignment.CenterHorizontally)
            .background(talretorColors.sheetHandle, RoundedCornerShape(3.dp)),
        contentAlignment = Alignment.Center
    ) {}
}

/**
 * title and icon are resource ids, resolved during composition by stringResource and
 * painterResource. dismissible is handed to AppTheme unchanged.
 */
fun BottomSheetDialogFragment.fullScreenBottomSheet(
    title: Int,
    icon: Int,
    onDismissClicked: () -> Unit,
    dismissible: Boolean?,
    content: @Composable ColumnScope.() -> Unit
): View {
    return ComposeView(requireContext()).apply {
        setContent {
            AppTheme(dismissible) {
                Box(
                    modifier = Modifier.background(
                        talretorColors.surface,
                        RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    )
                ) {
                    // The same connection goes to the action bar and to the content Column, so
                    // drags on the bar and scrolls inside the content both reach the hosting view
                    // through one link.
                    val connection = rememberNestedScrollInteropConnection()
                    FullScreenBottomSheetActionBar(stringResource(title), icon, connection, onDismissClicked)
                    // Box stacks its children at the top, so this top padding of actionBarHeight
                    // keeps the content from being drawn under the bar.
                    Column(modifier = Modifier
                        .padding(top = actionBarHeight)
                        .background(talretorColors.surface)
                        .nestedScroll(connection)
                    ) {
                        content()
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp))
                    }
                }
            }
        }
    }
}

/**
 * Used both as the bar's required height and as the content's top offset, which keeps the two in
 * step when it changes.
 */
private val actionBarHeight = 56.dp

@Composable
fun FullScreenBottomSheetActionBar(
    title: String,
    icon: Int,
    nestedScrollConnection: NestedScrollConnection,
    onDismissClicked: () -> Unit
) {
    // Vertical drags on the action bar are passed on to the sheet's nested scroll connection
    val dragState = rememberDraggableState { delta ->
        nestedScrollConnection.onPreScroll(Offset(0f, delta), NestedScrollSource.Drag)
        // Each vertical delta is first offered as a pre-scroll, then reported as a post-scroll
        // with zero consumed and zero remaining. The return values are ignored, so the bar itself
        // never moves.
        nestedScrollConnection.onPostScroll(Offset.Zero, Offset.Zero, NestedScrollSource.Drag)
    }

    // With startDragImmediately false, a drag starts only after the touch slop is passed, so a
    // plain tap still reaches the dismiss button. On release, the vertical velocity is forwarded
    // as a pre-fling.
    Box(
        modifier = Modifier
            .requiredHeight(actionBarHeight)
            .fillMaxWidth()
            .draggable(
                state = dragState,
                orientation = Orientation.Vertical,
                startDragImmediately = false,
                onDragStopped = { velocity ->
                    nestedScrollConnection.onPreFling(Velocity(0f, velocity))
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The button is pinned to the start edge with a 6 dp inset. The title is centred across
        // the full width, whatever the button's size.
        ActionButtons.IconButton(
            painterResource(icon),
            Modifier.align(Alignment.CenterStart).padding(start = 6.dp),
            onClick = onDismissClicked
        )
        TalretorText(
            title,
            talretorTypography.title.copy(textAlign = TextAlign.Center),
            Modifier.align(Alignment.Center)
        )
    }
}

/**
 * A handle bar and a content view on a sheet with rounded top corners.
 */
@Composable
fun HandleBottomSheet(
    content: @Composable ColumnScope.() -> Unit
) {
    // The corners match the full-screen variant's 24 dp, and elevation 0 draws no shadow.
    Surface(
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = talretorColors.surface,
        contentColor = talretorColors.onSurface,
        elevation = 0.dp
    ) {
        Column {
            BottomSheetHandle()
            content()
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(24.dp))
        }
    }
}

fun BottomSheetDialogFragment.handleBottomSheet(
    dismissible: Boolean? = null,
    content: @Composable ColumnScope.() -> Unit
): View {
    return ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed. This is the
        // only builder here that sets a strategy.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(dismissible) {
                HandleBottomSheet(content = content)
            }
        }
    }
}

/**
 * A handle bar and a content view, without a rounded background.
 */
fun BottomSheetDialogFragment.regularBottomSheet(
    horizontalPadding: Dp = 20.dp,
    content: @Composable ColumnScope.() -> Unit
): View {
    return ComposeView(requireContext()).apply {
        setContent {
            // AppTheme is called without dismissible, so its default applies.
            AppTheme {
                // This variant has no rounded background and no top offset. Horizontal padding is
                // configurable and defaults to the same 20 dp as BottomSheetContent.
                Column(
                    modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding)
                ) {
                    BottomSheetHandle()
                    content()
                }
            }
        }
    }
}
