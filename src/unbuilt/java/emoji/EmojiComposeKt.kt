package emoji

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.evrolor.image.stickers.Emoji
import com.evrolor.image.stickers.EmojiView
import i3.t_2
import p2.p1_2
import ui.customviews.AutoResizeTextInternal
import ui.customviews.FontSizeRange

@Composable
fun EmojiCompose(emoji: Emoji?, modifier: Modifier = Modifier, size: Dp = 24.dp) {
    // When the flag from p1_2 is set, the emoji is drawn as auto-sized text instead of an
    // EmojiView; a null emoji shows an empty string.
    if (p1_2.a().current) {
        AutoResizeTextInternal(text = emoji?.text ?: "", fontSizeRange = FontSizeRange(10.sp, 22.sp), overflow = t_2.a.b())
    } else {
        AndroidView(
            factory = { createEmojiView(it) },
            modifier = Modifier.size(size).then(modifier),
            update = { bindEmoji(emoji, it) }
        )
    }
}


private fun createEmojiView(context: Context): EmojiView = EmojiView(context).apply {
    setPadding(0, 0, 0, 0)
}

/**
 * Runs on every recomposition through the update callback, so a changed emoji is rebound to the
 * same view.
 */
private fun bindEmoji(emoji: Emoji?, emojiView: EmojiView) {
    emojiView.showEmoji(emoji)
}
