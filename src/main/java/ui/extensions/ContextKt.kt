package ui.extensions

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The first locale of the context's configuration, or the default locale when it lists none.
 */
val Context.locale: Locale
    get() = ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()
