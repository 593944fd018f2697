/*
 * Draws one media tile of a reorderable grid as a square of at most 200dp whose shadow animates
 * with the drag state. LormeRixMediaItem reads isDragging from the reorderable item scope and
 * passes it, with the content, to a new MediaContentItem. The tile hands ContentItem a modifier
 * chain of size limits, shadow and clip. It also passes delete and full-screen callbacks already
 * bound to this content.
 */
package app.lormerix

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import app.ui.compose.Shadow
import app.ui.compose.shadowBehind
import app.theme2.talretorColors
import app.theme2.Radius

/** One photo, video or element of the editor's grid, lifted while it is dragged. */
@Composable
fun reorderable.ReorderableItemScope.LormeRixMediaItem(
    content: LocalEntryMediaContent,
    onMediaRemove: (LocalEntryMediaContent) -> Unit,
    onMediaClick: (LocalEntryMediaContent) -> Unit
) = MediaContentItem(onMediaClick, onMediaRemove).renderMediaItem(content, isDragging)

/**
 * Media content item; its shadow grows while it is dragged
 */
class MediaContentItem(
    private val onMediaClick: (LocalEntryMediaContent) -> Unit,
    private val onMediaRemove: (LocalEntryMediaContent) -> Unit
) {

    @Composable
    fun renderMediaItem(content: LocalEntryMediaContent, isDragging: Boolean) {
        // This one value drives both the shadow's vertical offset and its blur radius. Starting a
        // drag animates both from 0dp to 4dp together, and dropping animates them back.
        val elevation by animateDpAsState(
            targetValue = if (isDragging) 4.dp else 0.dp,
            label = "elevation"
        )

        // aspectRatio(1f) keeps the tile square within the 200dp caps, so a 200dp-wide slot gives
        // a 200dp-tall tile.
        val contemporaryModifier = Modifier
            .sizeIn(maxWidth = 200.dp, maxHeight = 200.dp)
            .height(IntrinsicSize.Min)
            .aspectRatio(1f)

        val shadow = Shadow(
            offsetX = 0.dp,
            offsetY = elevation,
            radius = elevation,
            color = talretorColors.shadow.copy(alpha = 0.25f)
        )

        val shadowModifier = contemporaryModifier.shadowBehind(
            shadow, shape = RoundedCornerShape(Radius.S.dp)
        )

        // The clip follows shadowBehind in the chain, so it shapes the content with Radius.XS
        // corners while the shadow keeps its own Radius.S shape.
        ContentItem(
            shadowModifier.clip(RoundedCornerShape(Radius.XS.dp)),
            content,
            onDeleted = { onMediaRemove(content) },
            onFullScreen = { onMediaClick(content) }
        )
    }
}
