package text

import java.text.Normalizer

/**
 * Latin letters without their accents, so that a search for "sao" finds "São Tomé".
 */
object Transliterator {

    fun transliterate(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(COMBINING_MARKS, "")

    private val COMBINING_MARKS = Regex("\\p{Mn}+")
}
