/*
 * Fetches the emoji asset for a label through ImageApi on the IO dispatcher and parses the
 * response body into an SVG. Callers get null for a failed fetch, an I/O error while reading or
 * malformed SVG, so a null result does not tell which of these steps failed.
 */
package app.image.glide

import app.api.ImageApi
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.evrolor.common.TypedResult
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmojiSvgLoader @Inject constructor(private val iImageAPI: ImageApi) {
    suspend fun loadEmojiSvg(label: String): SVG? {
        return withContext(Dispatchers.IO) {
            when (val result = iImageAPI.getAssetsEmoji(label)) {
                is TypedResult.Success -> {
                    try {
                        SVG.getFromInputStream(result.value.byteStream())
                    } catch (e: IOException) {
                        null
                    } catch (e: SVGParseException) {
                        null
                    }
                }
                is TypedResult.Failure -> return@withContext null
            }
        }
    }
}
