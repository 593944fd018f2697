/*
 * Holds shared composable lambdas: two empty row contents, plus one step view and one delivery
 * step view that render fixed sample icon, title, subtitle and timestamp values.
 */
package app.core.fragment

import androidx.compose.runtime.Composable
import com.evrolor.image.stickers.Emoji
import layout.RowScopeHelper
import java.time.OffsetDateTime

internal object ComposableSingletons {

    // Empty row content
    @JvmField
    var lambda1: @Composable RowScopeHelper.() -> Unit = {}

    // Empty row content
    @JvmField
    var lambda2: @Composable RowScopeHelper.() -> Unit = {}

    @JvmField
    var lambda3: @Composable () -> Unit = {
        stepView(
            icon = Emoji("\uD83D\uDE0D"),
            title = "Order Successful",
            subtitle = "30. August 2022 - 10:00 AM"
        )
    }

    @JvmField
    var lambda4: @Composable () -> Unit = {
        deliveryStepView(
            icon = Emoji("\u2705"),
            date = OffsetDateTime.parse("2022-09-05T12:31:00.000+02:00").toInstant(),
            title = "Germany • Deutsche Post DHL",
            subtitle = "The shipment has been successfully delivered"
        )
    }
}
