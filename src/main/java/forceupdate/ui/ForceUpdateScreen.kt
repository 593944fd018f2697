/*
 * Shows a blocking update screen whose texts and links come from a ForceUpdateUiModel that
 * ForceUpdateViewModel emits and StateLayout renders. On entry the screen fetches Play update info
 * once and hands it to the view model, and the update click later reads it back from
 * uiModel.appUpdateInfo. The main button opens a server-provided link if there is one, else starts
 * an immediate Play update, else opens the store listing. The Play flow reports through an
 * activity-result launcher, which tells the view model the outcome and calls onUpdateFinished only
 * on success.
 */
package forceupdate.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.evrolor.common.ui.state.StateLayout
import kotlinx.coroutines.tasks.await
import resources.R
import app.theme2.ButtonSize
import app.theme2.talretorTypography
import com.evrolor.update.ui.ForceUpdateViewModel
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.core.graphics.drawable.toBitmap
import app.share2.ReviewPrompter as AppStoreOpener
import ui.customviews.TalretorPrimaryButton as PrimaryButton
import ui.customviews.TalretorSecondaryButton as SecondaryButton
import ui.customviews.TalretorText as AppText

@Composable
fun ForceUpdateScreen(
    modifier: Modifier = Modifier,
    viewModel: ForceUpdateViewModel = hiltViewModel(),
    appUpdateManager: AppUpdateManager,
    onUpdateFinished: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    // Collection pauses below the STARTED lifecycle state, so the screen does not react to state
    // changes while in the background.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()

    // The launcher is registered during composition so that startUpdateFlowForResult can hand
    // Play's IntentSender to it, and rememberLauncherForActivityResult keeps the same registration
    // across recompositions.
    val updateLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult(),
            onResult = { activityResult ->
                val isSuccessUpdate = activityResult.resultCode == Activity.RESULT_OK
                viewModel.onUpdateResult(isSuccessUpdate)
                if (isSuccessUpdate) {
                    // Only RESULT_OK reaches this call; a cancel or any other code is reported to
                    // the view model as false, and the screen stays shown.
                    onUpdateFinished()
                }
            },
        )

    // A retry from StateLayout goes to resetState on the view model.
    StateLayout(
        state = uiState,
        onRetry = viewModel::resetState,
    ) { data ->
        val uiModel = data as ForceUpdateUiModel
        // The context is read here in composition because CompositionLocals cannot be read inside
        // the click callback.
        val context = LocalContext.current
        ForceUpdateScreenContent(
            modifier = modifier,
            uiModel = uiModel,
            onUpdateClick = {
                val appUpdateInfo = uiModel.appUpdateInfo
                if (appUpdateInfo != null) {
                    // Example: if updateInfo has no buttonLink and Play info was loaded, this
                    // starts an IMMEDIATE update whose result arrives at updateLauncher; if the
                    // Play lookup failed, appUpdateInfo is null and the store listing opens
                    // instead.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateLauncher,
                        AppUpdateOptions
                            .newBuilder(AppUpdateType.IMMEDIATE)
                            .build(),
                    )
                } else {
                    AppStoreOpener(context).open(context)
                }
            },
            onOpenUrl = onOpenUrl,
        )
    }
    // The constant key runs the fetch once while the screen stays in composition; recomposition
    // does not repeat it, and leaving the screen cancels the await.
    LaunchedEffect(true) {
        try {
            val appUpdateInfo = appUpdateManager.appUpdateInfo.await()
            viewModel.onUpdateInfoLoaded(appUpdateInfo)
        } catch (e: Exception) {
            // Without update info the update button falls back to the store listing.
        }
    }
}

@Composable
private fun ForceUpdateScreenContent(
    modifier: Modifier = Modifier,
    uiModel: ForceUpdateUiModel,
    onUpdateClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    // The test tag lets UI tests find the screen, and the help button sits in the top-right corner
    // above the centered column.
    Box(modifier = modifier.padding(16.dp).testTag("ForceUpdateScreen")) {
        // The help target falls back to a fixed support address when updateInfo or its helpLink is
        // null.
        SecondaryButton(
            modifier = Modifier.align(Alignment.TopEnd),
            text = stringResource(R.string.force_update_help),
            size = ButtonSize.SMALL,
            onClick = {
                onOpenUrl(uiModel.updateInfo?.helpLink ?: "https://support.app.example/hc/en-us")
            },
        )
        // The column fills the box; caller padding and size shape only the box.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In previews, where LocalInspectionMode is true, a bundled drawable is used; at
            // runtime the icon comes from PackageManager and is wrapped as a BitmapPainter so that
            // Image can draw it.
            val icon: Painter =
                if (LocalInspectionMode.current) {
                    painterResource(R.drawable.icon_talretor)
                } else {
                    // Outside of previews the installed app's launcher icon is shown.
                    val context = LocalContext.current
                    BitmapPainter(context.applicationInfo.loadIcon(context.packageManager)!!.toBitmap().asImageBitmap())
                }
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(100.dp),
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Each text falls back to a string resource when updateInfo is null or lacks that
            // field, so the screen still has content without server data.
            AppText(
                text = uiModel.updateInfo?.title ?: stringResource(R.string.force_update_title),
                style = talretorTypography.title,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The default description formats app_name into its placeholder.
            AppText(
                text = uiModel.updateInfo?.message
                    ?: stringResource(R.string.force_update_description, stringResource(R.string.app_name)),
                style = talretorTypography.body,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // A buttonLink from updateInfo takes priority over both the Play update path and the
            // store path in onUpdateClick.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().testTag("ForceUpdateScreenUpdateButton"),
                text = uiModel.updateInfo?.buttonText ?: stringResource(R.string.force_update_button),
                icon = painterResource(R.drawable.icon_replace_v2),
                size = ButtonSize.LARGE,
                onClick = {
                    val buttonLink = uiModel.updateInfo?.buttonLink
                    if (buttonLink != null) {
                        onOpenUrl(buttonLink)
                    } else {
                        onUpdateClick()
                    }
                },
            )
        }
    }
}
