/*
 * Shows one carousel image by its guid inside a pinch-to-zoom wrapper, filling the available width
 * and cropping by default.
 */
package app.print.carousel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.evrolor.image.interfaces.TalretorImageDisplayable
import ui.customviews.PinchZoomableContent

@Composable
fun ImageCarouselItem(
	guid: String,
	contentScale: ContentScale = ContentScale.Crop
) {
	// The wrapper and the image both use the same guid.
	PinchZoomableContent(imageGuid = guid) {
		// Requests the lower-quality version and passes null as the first display argument.
		TalretorImageDisplayable(
			imageGuid = guid,
			isHighQualityVersion = false
		)
			.display(
				null,
				modifier = Modifier.fillMaxWidth(),
				contentScale = contentScale
			)
	}
}
