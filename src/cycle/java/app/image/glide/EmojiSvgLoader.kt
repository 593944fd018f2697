package app.image.glide

import api.ImageApi
import com.caverock.androidsvg.SVGParseException
import com.evrolor.common.TypedResult
import java.io.IOException
import javax.inject.Inject
import s30.c1_2
import s30.g
import xf.h_2

class EmojiSvgLoader @Inject constructor(private val iImageAPI: ImageApi) {
    suspend fun loadEmojiSvg(label: String?): h_2? {
        return g(c1_2.b()) {
            // Returns null on request failure and on IO or SVG parse errors. Any other exception
            // propagates to the caller.
            when (val result = iImageAPI.getAssetsEmoji(label)) {
                is TypedResult.Success -> {
                    try {
                        h_2.h(result.value.a())
                    } catch (e: IOException) {
                        null
                    } catch (e: SVGParseException) {
                        null
                    }
                }
                is TypedResult.Failure -> return@g null
            }
        }
    }
}
