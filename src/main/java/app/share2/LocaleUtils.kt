/*
 * Finds which languages the app has translated by checking whether a known string resource reads
 * differently under each asset locale than under an empty locale.
 */
package app.share2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.res.StringResources
import java.util.Locale

object LocaleUtils {
    fun getSupportedLanguages(context: Context): List<String> {
        val locales: MutableList<String> = mutableListOf()
        val res: Resources = context.getResources()
        val conf: Configuration = Configuration(res.getConfiguration())

        val localesToCheck: Array<String> = res.getAssets().getLocales()

        for (locale in localesToCheck) {
            conf.setLocale(Locale.forLanguageTag(locale))
            val translatedString: String = context.createConfigurationContext(conf).getResources().getString(
                StringResources.main_cancel)
            // Only the language part is kept, so two asset locales that share a language can each
            // add the same code.
            val lang: String = conf.getLocales()[0].getLanguage()
            conf.setLocale(Locale("")) // reset locales
            val defaultString: String = context.createConfigurationContext(conf).getResources().getString(
                StringResources.main_cancel)

            if (translatedString != defaultString) {
                locales.add(lang)
            } else if (locale == "en") {
                // Reached only for the asset tag exactly "en" whose text matches the default, so
                // English is listed even though its string is not distinct.
                locales.add(lang)
            }
        }

        return locales
    }

    fun getDeviceModel(): String? {
        return Build.MODEL
    }

    fun isDefaultLanguageSupported(context: Context): Boolean {
        // Only the language code is matched, so a default locale of fr-CA passes when "fr" is
        // supported.
        val language: String  = Locale.getDefault().language
        return getSupportedLanguages(context).contains(language)
    }
}
