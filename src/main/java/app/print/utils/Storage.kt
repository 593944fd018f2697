package app.print.utils

import android.content.Context
import java.io.FileNotFoundException

/**
 * Reads the JSON files bundled with the app (assets/<name>.json), such as the emoji catalogue.
 */
object Storage {

    /**
     * The file's text, or null when the app carries no such file.
     */
    fun get(context: Context, name: String): String? =
        try {
            context.assets.open("$name.json").bufferedReader().use { it.readText() }
        } catch (e: FileNotFoundException) {
            null
        }
}
