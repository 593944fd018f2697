package ui.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.talretorColors
import app.theme2.talretorTypography
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.db.room.entities.FlightContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.StickerContentEntity
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.db.room.entities.WeatherContentEntity
import ui.customviews.TalretorText

/**
 * One content of an entry filling its box: a photo is drawn, a video, sticker, flight or weather
 * shows its words on a plain tile.
 */
@Composable
fun MediaContentItem(modifier: Modifier = Modifier, mediaContentEntry: LocalEntryMediaContent) {
    if (mediaContentEntry is Picture) {
        app.mvi.MediaContentItem(modifier, mediaContentEntry)
        return
    }
    val text = when (mediaContentEntry) {
        is VideoContentEntity -> "Video"
        is StickerContentEntity -> mediaContentEntry.sticker.text
        is FlightContentEntity -> with(mediaContentEntry.flight) { "$fromCode - $toCode" }
        is WeatherContentEntity -> with(mediaContentEntry.weather) { "$temperature° $location" }
        else -> ""
    }
    Box(modifier.background(talretorColors.neutral.soft), contentAlignment = Alignment.Center) {
        TalretorText(text, talretorTypography.body, Modifier.padding(4.dp))
    }
}
