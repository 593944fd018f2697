package di

import com.evrolor.print.network.responses.ContentBlock
import com.evrolor.talretor.beans.MediaContentType
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The app's Gson codec picks a content block's class by its "type", a multimedia item's by its
 * "mediaItemType", and a media content type by its wire code; unknown kinds fail the parse.
 */
class ApiCodecTest {

    private val gson = ApiModule.provideGsonBuilder().create()

    @Test
    fun contentBlocksAndTheirItemsTakeTheClassTheirTypeNames() {
        val blocks = gson.fromJson(
            """[{"type":"headline","headline":"Your book"},
               {"type":"multimedia_carousel","items":[{"mediaItemType":"image","guid":"g1"}]}]""",
            Array<ContentBlock>::class.java
        )
        assertEquals(ContentBlock.Headline("Your book"), blocks[0])
        assertEquals(
            ContentBlock.MultimediaCarousel(listOf(ContentBlock.MultimediaItem.Image("g1"))),
            blocks[1]
        )
    }

    @Test(expected = JsonParseException::class)
    fun anUnknownBlockTypeFailsTheParse() {
        gson.fromJson("""{"type":"banner"}""", ContentBlock::class.java)
    }

    @Test
    fun mediaContentTypesTravelAsTheirCodes() {
        assertEquals(MediaContentType.FLIGHT, gson.fromJson("2", MediaContentType::class.java))
        assertEquals("5", gson.toJson(MediaContentType.STAMP))
    }
}
