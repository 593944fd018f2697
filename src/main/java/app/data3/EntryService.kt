package app.data3

import com.evrolor.image.beans.SystemMedia

// The media entries of one source: those stored in the database and those in the MediaStore.
interface EntryService {
    suspend fun syncEntries(changesOnly: Boolean): List<SystemMedia>

    suspend fun saveEntries(entries: List<SystemMedia>)

    suspend fun deleteEntries(entries: List<SystemMedia>)

    suspend fun loadEntries(): List<SystemMedia>
}
