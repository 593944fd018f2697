package app.theme2

import androidx.annotation.DrawableRes
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import resources.R

/**
 * The illustrations the screens show, as drawable resources; read through
 * `TalretorIllustrations.current` during composition.
 */
class Illustrations(
    @DrawableRes val notificationIllustration: Int,
)

val TalretorIllustrations: ProvidableCompositionLocal<Illustrations> = staticCompositionLocalOf {
    Illustrations(notificationIllustration = R.drawable.illustration_notification)
}
