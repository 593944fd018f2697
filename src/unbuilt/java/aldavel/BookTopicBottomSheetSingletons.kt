package aldavel

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.TopicSheetComponents
import g0.c_2

/**
 * Composable item content used by the book topic bottom sheet.
 */
object BookTopicBottomSheetSingletons {
    /**
     * The padding is fixed here, so every use of this sheet content gets 16dp above and 24dp below
     * the button.
     */
    val topicSheetContent: @Composable c_2.() -> Unit = {
        TopicSheetComponents.topicBottomSheetButton(modifier = Modifier.padding(top = 16.dp, bottom = 24.dp))
    }
}
