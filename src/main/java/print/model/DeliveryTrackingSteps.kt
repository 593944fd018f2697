/*
 * Holds one tracking step: a status emoji, a checkpoint time, a message and a location that may be
 * null.
 */
package print.model

import com.evrolor.common.network.parser.InstantFromMillisSince1970
import com.evrolor.image.stickers.Emoji

data class DeliveryTrackingSteps constructor(
    val statusEmoji: Emoji,
    val checkpointTime: InstantFromMillisSince1970,
    val message: String,
    val location: String?
)
