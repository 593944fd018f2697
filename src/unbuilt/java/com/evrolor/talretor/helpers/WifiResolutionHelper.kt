/*
 * Limits how many uploading-picture rows keep a wifi value. Each check counts the rows whose wifi
 * is not null. nullifyWifiUploadingPictures trims the oldest of these in bulk, and
 * nullifyOldestWifiUploadingPicture trims them one at a time.
 */
package com.evrolor.talretor.helpers

import com.evrolor.common.utils.Logjourni
import com.evrolor.talretor.db.entities.JournalUploadingPicture
import com.evrolor.talretor.db.entities.JournalUploadingPicture_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

object WifiResolutionHelper {

    /**
     * "prod" does not contain "stage", so the limit evaluates to 1000.
     */
    private val limit = if ("prod".contains("stage")) 10 else 1000

    /**
     * The method acts only above the limit. It clears wifi on the oldest amount - limit rows by
     * createDate, so 1005 rows means 5 are cleared. It then deletes every row left with neither a
     * mobile nor a wifi value, including rows that were already in that state.
     */
    fun nullifyWifiUploadingPictures() {
        val amount = getWifiResAmount()
        Logjourni.d("DBHelper", "$amount wifi resolution data should be cleaned up to limit $limit.")
        if (amount > limit) {
            SQLite.update(JournalUploadingPicture::class.java)
                    .set(JournalUploadingPicture_Table.wifi.eq(null as Double?))
                    .where(JournalUploadingPicture_Table.guid.`in`(SQLite.select(JournalUploadingPicture_Table.guid)
                            .from(JournalUploadingPicture::class.java)
                            .where(JournalUploadingPicture_Table.wifi.isNotNull)
                            .orderBy(JournalUploadingPicture_Table.createDate, true)
                            .limit((amount - limit).toInt())))
                    .execute()
            SQLite.delete()
                    .from(JournalUploadingPicture::class.java)
                    .where(JournalUploadingPicture_Table.mobile.isNull)
                    .and(JournalUploadingPicture_Table.wifi.isNull)
                    .execute()
        }
    }

    /**
     * When nothing has a wifi value, the query returns null and nothing happens. A row without a
     * mobile value would become empty, so it is deleted instead of updated.
     */
    fun nullifyOldestWifiUploadingPicture() {
        val picture = SQLite.select().from(JournalUploadingPicture::class.java)
                .where(JournalUploadingPicture_Table.wifi.isNotNull)
                .orderBy(JournalUploadingPicture_Table.createDate, true)
                .querySingle()
        picture?.let {
            if (it.mobile == null) {
                picture.deletePicture()
            } else {
                picture.wifi = null
                picture.updatePicture()
            }
        }
    }

    /**
     * Uses >=, so at exactly 1000 rows this reports over the limit while
     * nullifyWifiUploadingPictures still leaves the rows alone.
     */
    fun isWifiStorageOverLimit() = getWifiResAmount() >= limit

    private fun getWifiResAmount() = SQLite.selectCountOf().from(JournalUploadingPicture::class.java)
            .where(JournalUploadingPicture_Table.wifi.isNotNull)
            .longValue()
}
