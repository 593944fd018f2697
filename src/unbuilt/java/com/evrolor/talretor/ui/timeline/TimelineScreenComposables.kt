/*
 * Supplies fixed-size spacers as LazyColumn item lambdas and a preview that draws the timeline
 * screen from sample entries. The spacer objects hold the composables, and the stored vals wrap
 * them so a list can pass them straight in as item content. The preview hands
 * timelineScreenContent one do-nothing function reference per callback, so the screen draws
 * without any navigation or data work.
 */
package com.evrolor.talretor.ui.timeline

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal composables and previews for TimelineScreen.
 */
internal object TimelineScreenComposables {
    /**
     * Composables for Spacer items in LazyColumn.
     */
    internal object Spacer24Item {
        @Composable
        fun Content(item: LazyItemScope) {
            // The item scope is ignored; Modifier.size sets both width and height, so this fills a
            // 24 by 24 dp square.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }

    internal object Spacer100Item {
        @Composable
        fun Content(item: LazyItemScope) {
            // Same as the 24 dp spacer but 100 by 100 dp.
            Spacer(modifier = Modifier.size(100.dp))
        }
    }

    /*
     * These properties wrap the spacer composables as LazyColumn item content lambdas.
     */
    internal val spacer24Content: @Composable (LazyItemScope) -> Unit = { Spacer24Item.Content(it) }
    /**
     * Each stored val is created once, so the same lambda object is passed wherever it is used.
     */
    internal val spacer100Content: @Composable (LazyItemScope) -> Unit = { Spacer100Item.Content(it) }

    /**
     * Composable lambda that renders the timeline screen with a fake state and no-op callbacks.
     */
    internal val screenPreviewContent: @Composable () -> Unit = { TimelineScreenPreview.Content() }

    /**
     * Preview for TimelineScreen.
     */
    internal object TimelineScreenPreview {
        @Composable
        fun Content() {
            // The entries come from fakeEntryUiModel rather than from any view model.
            val entries = fakeEntryUiModel()

            // Each no-op reference has the parameters of the callback it fills: no arguments for
            // screen actions, an entry, an entry plus a media item, or an entry plus a flag.
            timelineScreenContent(
                entries = entries,
                goToAlbums = ::noOpAction,
                goToGroupedFeed = ::noOpAction,
                goToSearch = ::noOpAction,
                goToProfile = ::noOpAction,
                goToMemories = ::noOpAction,
                onRefresh = ::noOpAction,
                onLogin = ::noOpAction,
                onLogout = ::noOpAction,
                onSync = ::noOpAction,
                openEntry = ::noOpItemAction,
                onEntryEdit = ::noOpItemAction,
                onEntryShare = ::noOpItemAction,
                openMedia = ::noOpPairAction,
                onMediaEdit = ::noOpPairAction,
                onMediaShare = ::noOpPairAction,
                onPlaceClick = ::noOpItemAction,
                onRemoveFromAlbum = ::noOpItemAction,
                onLocationToggle = ::noOpToggleAction,
                onGlobeToggle = ::noOpAction,
                onLocationModeChange = ::noOpAction,
                onYearSelectorToggle = ::noOpAction,
                onFilterToggle = ::noOpItemAction,
                onGenerateMemory = ::noOpAction,
                onSettings = ::noOpAction,
                onExport = ::noOpItemAction,
                onExportAllToFiles = ::noOpAction
            )
        }

        private fun noOpAction() { }

        /**
         * The parameters go unused; they exist so these references match the callback types.
         */
        private fun noOpItemAction(entry: TimelineViewModel.TimelineEntry) { }
        private fun noOpPairAction(entry: TimelineViewModel.TimelineEntry, media: TimelineViewModel.TimelineMediaItem) { }
        private fun noOpToggleAction(entry: TimelineViewModel.TimelineEntry, enabled: Boolean) { }
    }
}
