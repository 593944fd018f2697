package locale

import androidx.core.os.LocaleListCompat

/**
 * The languages the device is set to, in the user's order of preference.
 */
class LanguageProvider private constructor() {

    fun getDeviceLanguages(): List<String> {
        val locales = LocaleListCompat.getAdjustedDefault()
        return (0 until locales.size()).mapNotNull { locales[it]?.toLanguageTag() }
    }

    companion object {
        private val instance = LanguageProvider()

        @JvmStatic
        fun getInstance(): LanguageProvider = instance
    }
}
