/*
 * Suspends until the view model's trip titles arrive, then shares that text under the share button
 * title. A null result shares nothing.
 */
package com.evrolor.talretor.ui.timeline

import android.content.Context
import app.resources6.StringIds
import app.ui.ShareHelper

internal suspend fun shareEntryTextAction(
    viewModel: TimelineViewModel,
    context: Context,
) {
    viewModel.getTripTitles().await()?.let { shareText ->
        ShareHelper.share(
            context,
            null,
            shareText,
            title = context.getString(StringIds.button_share),
        )
    }
}
