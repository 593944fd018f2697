/*
 * Shows an Emoji in Compose: previews draw its text with AutoResizeText, while a running app wraps
 * an EmojiView in AndroidView.
 */
package emoji

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.theme2.talretorTypography
import com.evrolor.image.stickers.Emoji
import com.evrolor.image.stickers.EmojiView
import ui.customviews.AutoResizeText

@Composable
fun EmojiCompose(emoji: Emoji?, modifier: Modifier = Modifier, size: Dp = 24.dp) {
    // In inspection mode (previews) the emoji is drawn as auto-sized text instead of an
    // EmojiView; a null emoji shows an empty string.
    if (LocalInspectionMode.current) {
        AutoResizeText(text = emoji?.text ?: "", maxLines = 1, style = talretorTypography.body.copy(fontSize = 22.sp), minTextSize = 10.sp)
    } else {
        // factory creates the EmojiView once, and update re-binds the emoji on that same view when
        // the composable recomposes. The given size comes first in the modifier chain, ahead of
        // the caller's modifier.
        AndroidView(
            factory = { createEmojiView(it) },
            modifier = Modifier.size(size).then(modifier),
            update = { bindEmoji(emoji, it) }
        )
    }
}


/**
 * Padding is cleared so the emoji fills the whole box set by size.
 */
private fun createEmojiView(context: Context): EmojiView = EmojiView(context).apply {
    setPadding(0, 0, 0, 0)
}

private fun bindEmoji(emoji: Emoji?, emojiView: EmojiView) {
    emojiView.showEmoji(emoji)
}
