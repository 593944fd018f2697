/*
 * Tests ImageDatabase's DAOs against an in-memory Room database. Each test builds its own database
 * and closes it at the end. runBlocking runs the suspend DAO calls in order on the test thread.
 */
package app.data.image

import android.net.Uri
import androidx.room.Room
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SuggestionType
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.UriSource
import com.evrolor.image.tasks.image_grouping.ImageDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageDatabaseTest {

    @Test
    fun aSelectedImageIsReadBackAndGoesWithItsImage() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ImageDatabase::class.java).build()
        val kept = Uri.parse("content://media/external/images/media/1")
        val removed = Uri.parse("content://media/external/images/media/2")
        // The images are inserted before any selection, because a selection references its
        // system_image row.
        db.smartImageQueries().insertImages(
            listOf(kept, removed).map { SystemImage(it, 10L, 20L, 30L, 0, "Camera", false) }
        )

        db.selectedSystemImageDao().insertSelectedImages(listOf(UriSource(kept), UriSource(removed), UriSource(kept)))
        // The set comparison hides duplicates, so only the later list check shows how many rows
        // exist.
        assertEquals(setOf(kept, removed), db.selectedSystemImageDao().getSelectedImages().map { it.uri }.toSet())

        // The selection references its system_image row, so removing the image drops the selection.
        db.smartImageQueries().removeImages(listOf(removed.toString()))
        // Removal takes the URI as a string, matching Uri.toString of the stored value.
        assertEquals(listOf(kept), db.selectedSystemImageDao().getSelectedImages().map { it.uri })
        db.close()
    }

    @Test
    fun aSuggestionWithoutDatesIsReadBack() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ImageDatabase::class.java).build()
        db.smartSuggestionDao().insert(SmartSuggestionModel("range-1", 7, emptyList(), 0.0, 12, 12, 0, "Coast", "May", Uri.EMPTY, SuggestionType.Book))
        assertEquals(listOf(emptyList<Long>()), db.smartSuggestionDao().getSuggestions(SuggestionType.Book).map { it.dates })
        db.close()
    }
}
