/*
 * Shows a full-screen Compose video screen inside the app theme, which finishes the activity when
 * it asks to go back, and builds the intents that open this activity with either a local URI or a
 * GUID and entry id as extras.
 */
package com.evrolor.talretor.ui.timeline.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.theme2.AppTheme
import app.timeline.video.BaseVideoPlayerActivity
import app.timeline.video.VideoPlayerScreen
import com.evrolor.common.CommonConst

/**
 * Activity that plays a video either from a local URI or
 * from a GUID together with its entry id.
 */
class VideoPlayerActivity : BaseVideoPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                VideoPlayerScreen(
                    modifier = Modifier.fillMaxSize(),
                    onBack   = { finish() }
                )
            }
        }
    }
    companion object IntentFactory {
        fun createLocalVideoIntent(context: Context, localUri: Uri): Intent =
            Intent(context, VideoPlayerActivity::class.java).apply {
                // The URI is stored as a string extra rather than a Uri object.
                putExtra(CommonConst.EXTRA_URL, localUri.toString())
            }

        fun createGuidVideoIntent(context: Context, guid: String, entryId: Int): Intent =
            Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(CommonConst.EXTRA_GUID, guid)
                // The entry id is an Int extra, so it must be read back as an Int.
                putExtra(CommonConst.EXTRA_ENTRY_ID, entryId)
            }
    }
}
