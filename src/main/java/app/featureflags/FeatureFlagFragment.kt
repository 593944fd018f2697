package app.featureflags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme2.AppTheme as TalretorTheme
import app.theme2.ThemeMode
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.Logger
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.common.ui.state.UiState

class FeatureFlagFragment : BaseFragment() {
    override val screenName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Light is forced here, so this screen ignores the system dark theme.
                TalretorTheme(themeMode = ThemeMode.Light) {
                    FeatureFlagScreen()
                }
            }
        }
    }

    /**
     * Component representing a specific Feature Flag and its current status.
     */
    @Composable
    fun FeatureFlagRow(
        featureFlag: FeatureFlag,
        onStatusChange: (FeatureFlagStatus) -> Unit //Callback to assign new status value.
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 64.dp)
                .fillMaxWidth()
                .background(talretorColors.surface)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column (
                modifier = Modifier.weight(1f),
            ) {
                // The title colour shows the effective state (isActive), not the chosen status. An
                // AUTO flag can therefore show green or red.
                TalretorText(
                    featureFlag.title,
                    style = talretorTypography.title.copy(
                        color = if (featureFlag.isActive) talretorColors.success else talretorColors.error
                    )
                )
                // An empty description leaves out the second line, so the row keeps at least its
                // 64dp minimum height.
                if (featureFlag.description.isNotEmpty()) {
                    TalretorText(featureFlag.description, style = talretorTypography.body)
                }
            }

            // selectableGroup groups the options so accessibility services treat them as one radio
            // group.
            Row(
                modifier = Modifier.selectableGroup(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One radio option per enum entry, in declaration order. A new FeatureFlagStatus
                // value also needs a branch in both when blocks below, otherwise they stop
                // compiling.
                FeatureFlagStatus.entries.forEach { toggle ->
                    val isSelected = featureFlag.status == toggle
                    Row(
                        modifier = Modifier
                            .selectable(
                                selected = isSelected,
                                role = Role.RadioButton,
                                onClick = {onStatusChange(toggle)}
                            )
                            .padding(start = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so the RadioButton itself takes no input; the whole
                        // Row's selectable modifier handles the tap, which gives a larger touch
                        // target and reads out as a single radio item.
                        RadioButton(
                            selected = isSelected,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = when (toggle) {
                                    FeatureFlagStatus.OFF -> talretorColors.error
                                    FeatureFlagStatus.AUTO -> talretorColors.onSurface
                                    FeatureFlagStatus.ON -> talretorColors.success
                                },
                                unselectedColor = talretorColors.onSurface.copy(alpha = 0.6f)
                            )
                        )

                        Spacer(modifier = Modifier.width(2.dp))
                        val text = when(toggle) {
                            FeatureFlagStatus.OFF -> "Off"
                            // Only the selected Auto option shows the resolved state underneath,
                            // e.g. "Auto\n(On)" when the flag is on Auto and isActive is true. An
                            // unselected Auto option shows just "Auto".
                            FeatureFlagStatus.AUTO -> {
                                val autoStatus = if (featureFlag.status == FeatureFlagStatus.AUTO) {
                                    if (featureFlag.isActive) "\n(On)" else "\n(Off)"
                                } else ""

                                "Auto${autoStatus}"
                            }
                            FeatureFlagStatus.ON -> "On"
                        }

                        TalretorText(
                            text,
                            style = talretorTypography.body.copy(
                                color = talretorColors.onSurface.copy(alpha = if (isSelected) 1f else 0.6f)
                            )
                        )
                    }

                }
            }

        }
    }



    /*
    * View-layer entry point: creates the ViewModel, collects UI state, and hands off
    * each event (retry, toggle, setAllToAuto) to the ViewModel.
    * */
    @Composable
    fun FeatureFlagScreen(
        viewModel: FeatureFlagViewModel = viewModel()
    ) {
        val state by viewModel.uiState.collectAsState()

        //Request data update when screen is displayed
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on lifecycleOwner so the observer moves to a new owner if it changes. Removing it
        // in onDispose stops a stale screen from triggering reloads.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    Logger.logVerboseTagged("FeatureFlagScreen", "ON_RESUME")
                    // Runs on every ON_RESUME, including the first one, so the list reloads each
                    // time the user comes back to this screen.
                    viewModel.fetchFlags()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        FeatureFlagsContent(
            state = state,
            onRetry = { viewModel.fetchFlags() },
            onFeatureFlagChanged = { updated -> viewModel.updateFlag(updated) },
            onSetAllToAuto = { viewModel.refreshFlags() },
        )
    }

    @Composable
    fun FeatureFlagsContent(
        state: UiState<List<FeatureFlag>>,
        onRetry: () -> Unit,
        onFeatureFlagChanged: (FeatureFlag) -> Unit,
        onSetAllToAuto: () -> Unit,
    ) {
        StateLayout(
            state = state,
            onRetry = onRetry,
        ) { data ->
            @Suppress("UNCHECKED_CAST")
            val featureFlags = data as List<FeatureFlag>
            LazyColumn {
                // The leading spacer and the button sit in their own items, above the flag rows,
                // so they scroll along with the list.
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(talretorColors.surface)
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        TalretorPrimaryButton(
                            text = "Switch All to Auto",
                            onClick = onSetAllToAuto,
                            enabled = state.data?.any { it.status != FeatureFlagStatus.AUTO } ?: false
                        )
                    }
                }

                item {
                    Divider(color = talretorColors.onSurface.copy(alpha = 0.12f))
                }

                // Each row shows a FeatureFlag copy with only its status changed. The ViewModel
                // gets that copy and emits the new list, so the selection only moves after uiState
                // updates.
                items(featureFlags.size) { index ->
                    val featureFlag = featureFlags[index]
                    FeatureFlagRow(
                        featureFlag = featureFlag,
                        onStatusChange = { newStatus ->
                            onFeatureFlagChanged(featureFlag.copy(status = newStatus))
                        }
                    )

                    Divider(
                        color = talretorColors.onSurface.copy(alpha = 0.12f)
                    )
                }
            }
        }
    }
}
