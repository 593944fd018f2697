/*
 * Builds a two-destination navigation graph: the capture screen is the start, and a celebration
 * screen opens after an entry is created from a task. The capture route turns the created entry
 * into CelebrationData, navigates to the celebration route, and then stores that data in the new
 * back stack entry's saved state under the "celebration" key. The celebration route reads the key
 * back, builds its UI model, and pops itself when either button is pressed. Every transition on
 * both routes is a fade using the default tween.
 */
package velsavan

import activity.rememberActivity
import android.net.Uri
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import celebration.CelebrationScreen
import celebration.CelebrationScreenUiModel
import com.evrolor.image.beans.SystemMedia
import com.evrolor.talretor.beans.ResourcePicture
import com.evrolor.talretor.beans.UriPicture
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.velsavan.CelebrationData
import app.journal.AppNavigator
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.share2.PluralFormatter
import velsavan.Destination.Celebration
import velsavan.Destination.VelsaVan

/**
 * The caller may pass in a navController so it can drive or observe navigation; otherwise one is
 * remembered here. The four callbacks go to the capture route unchanged.
 */
@Composable
fun VelsaVanNavHost(
    modifier: Modifier = Modifier,
    viewModel: CaptureViewModel,
    navController: NavHostController = rememberNavController(),
    onPermissionsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onChangeTripClick: (LocalTripItem, List<LocalTripItem>) -> Unit,
    onAddManualEntryClick: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = VelsaVan.route,
        modifier = modifier
    ) {
        velsaVanRoute(
            navController,
            viewModel,
            onPermissionsClick,
            onSettingsClick,
            onChangeTripClick,
            onAddManualEntryClick
        )

        // This route shares the viewModel and navController with the capture route, so it can open
        // the timeline and pop back to the capture screen.
        celebrationRoute(viewModel, navController)
    }
}

fun NavGraphBuilder.celebrationRoute(
    viewModel: CaptureViewModel,
    navController: NavHostController
) {
    // If the "celebration" key is missing from this entry's saved state, the content lambda
    // returns early and the destination draws nothing.
    composable(
        route = Celebration.route,
        enterTransition = { fadeIn(animationSpec = tween()) },
        exitTransition = { fadeOut(animationSpec = tween()) },
        popEnterTransition = { fadeIn(animationSpec = tween()) },
        popExitTransition = { fadeOut(animationSpec = tween()) }
    ) { backStackEntry ->
        val celebrationData =
            backStackEntry.savedStateHandle.get<CelebrationData>("celebration") ?: return@composable
        // The activity may be null. In that case the first button skips opening the timeline and
        // only pops the back stack.
        val activity = rememberActivity(navController.context)

        // The description is formatted with the stored count. The picture is the stored URI string
        // parsed back into a Uri, or the bundled celebration drawable when pictureUri is null.
        val uiModel = CelebrationScreenUiModel(
            label = stringResource(StringIds.captured_title),
            title = celebrationData.title,
            description = stringResource(
                StringIds.celebration_captured_description,
                celebrationData.count
            ),
            firstButton = stringResource(StringIds.entry_view_in_journal),
            secondButton = stringResource(StringIds.celebration_captured_add_more),
            picture = celebrationData.pictureUri
                ?.let { pictureUriString -> UriPicture(Uri.parse(pictureUriString)) }
                ?: ResourcePicture(DrawableIds.celebration)
        )

        CelebrationScreen(
            modifier = Modifier.fillMaxSize(),
            uiModel = uiModel,
            onFirstButtonClicked = {
                if (activity != null) {
                    // The timeline opens at this trip and entry. The pop below runs whether or not
                    // the timeline was opened, so the celebration screen never stays on the stack
                    // after either button.
                    viewModel.getIntentHelper().openTimeline(
                        activity,
                        AppNavigator.TripInfo.LocalTripId(celebrationData.localTripId),
                        celebrationData.localEntryId
                    )
                }
                navController.popBackStack()
            },
            onSecondButtonClicked = { navController.popBackStack() }
        )
    }
}

/**
 * Registers the start destination. The capture screen gets navigation-bar padding, and the
 * caller's callbacks are passed through to it.
 */
fun NavGraphBuilder.velsaVanRoute(
    navController: NavHostController,
    viewModel: CaptureViewModel,
    onPermissionsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onChangeTripClick: (LocalTripItem, List<LocalTripItem>) -> Unit,
    onAddManualEntryClick: () -> Unit
) {
    composable(
        route = VelsaVan.route,
        enterTransition = { fadeIn(animationSpec = tween()) },
        exitTransition = { fadeOut(animationSpec = tween()) },
        popEnterTransition = { fadeIn(animationSpec = tween()) },
        popExitTransition = { fadeOut(animationSpec = tween()) }
    ) {
        // On a created entry, the title is the plural string for the number of contents, so 1
        // content uses main_count_photo and 3 use main_count_photos. The picture is the first
        // SystemMedia URI in the task media, or null if the media is null or holds no SystemMedia.
        // The navigate call must come before the set, because only then is currentBackStackEntry
        // the celebration entry; setting the key first would write it to the capture entry's saved
        // state instead.
        VelsaVanScreen(
            modifier = Modifier.navigationBarsPadding(),
            viewModel = viewModel,
            onPermissionsClick = onPermissionsClick,
            onSettingsClick = onSettingsClick,
            onChangeTripClick = onChangeTripClick,
            onEntryCreatedFromTask = { createdEntry ->
                val count = createdEntry.contents.size
                val title = PluralFormatter.formatResourcePluralFull(
                    navController.context,
                    StringIds.main_count_photo,
                    StringIds.main_count_photos,
                    count
                )
                val celebrationData = CelebrationData(
                    title = title,
                    pictureUri = createdEntry.task.media
                        ?.filterIsInstance<SystemMedia>()
                        ?.firstOrNull()
                        ?.uri
                        ?.toString(),
                    localTripId = createdEntry.task.tripId,
                    localEntryId = createdEntry.localEntryId,
                    count = createdEntry.contents.size
                )
                navController.navigate(Celebration.route)

                // The celebration destination reads its data from its own saved state.
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "celebration",
                    celebrationData
                )
            },
            onAddManualEntryClick = onAddManualEntryClick
        )
    }
}
