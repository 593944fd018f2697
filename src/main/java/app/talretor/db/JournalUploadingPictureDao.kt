/*
 * Declares data access for JournalUploadingPicture rows, where isVideo chooses between pictures
 * and videos. Its default methods build counts, the first item and single inserts on top of the
 * list queries and insertAll.
 */
package app.talretor.db

import com.evrolor.talretor.db.entities.JournalUploadingPicture

interface JournalUploadingPictureDao {

    fun getPictures(isVideo: Boolean): List<JournalUploadingPicture>

    /**
     * Loads the whole list just to take its size.
     */
    fun countAll(isVideo: Boolean): Int {
        return getPictures(isVideo).size
    }

    fun getPicturesFiltered(isVideo: Boolean): List<JournalUploadingPicture>

    fun countFiltered(isVideo: Boolean): Int {
        return getPicturesFiltered(isVideo).size
    }

    fun insertAll(pictures: List<JournalUploadingPicture>)

    fun delete(picture: JournalUploadingPicture)

    fun clear()

    fun getByGuid(guid: String): JournalUploadingPicture?

    fun purge()

    /**
     * Returns null on an empty list; otherwise the first item in getPictures' order.
     */
    fun getFirstPicture(isVideo : Boolean): JournalUploadingPicture? {
        return getPictures(isVideo).firstOrNull()
    }

    fun insertOne(picture: JournalUploadingPicture) {
        insertAll(listOf(picture))
    }
}
