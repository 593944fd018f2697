/*
 * Returns the first locale of the current Compose configuration, asserting that one is present.
 */
package nestedscroll

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

@Composable
internal fun getLocale(): Locale = LocalConfiguration.current.locales[0]!!
