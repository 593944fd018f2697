/*
 * Shows the first picture of an entry as a stamp image. The picture comes from a RemoteEntry's
 * list or from an asynchronous query for a local Entry, and mBoundItem drops query results that
 * arrive after the holder is rebound.
 */
package com.evrolor.talretor.adapter.entry

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.evrolor.image.utils.ImageUtil
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.databinding.CardEntryStampBinding
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.EntryPicture
import com.evrolor.talretor.db.entities.EntryPicture_Table
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.raizlabs.android.dbflow.sql.language.SQLite

class StampViewHolder(val mBinding: CardEntryStampBinding) : RecyclerView.ViewHolder(mBinding.root) {
    /**
     * Item last bound; compared by identity in the query callback.
     */
    private var mBoundItem: EntryItem? = null

    fun bindStampView(context: Context, entryItem: EntryItem) {
        mBoundItem = entryItem
        if (entryItem is RemoteEntry) {
            val entryPictures = entryItem.entryPictures

            // A remote entry with no pictures loads nothing.
            if (entryPictures.isNotEmpty())
                ImageUtil.getInstance(context).loadPictureIntoViewStamp(entryPictures[0].guid, mBinding.ivCardEntryStamp)
        } else {
            // Any item that is not a RemoteEntry is cast to Entry, so another type throws
            // ClassCastException.
            SQLite.select().from(EntryPicture::class.java).where(EntryPicture_Table.localEntryId.`is`((entryItem as Entry).localEntryId))
                    .async()
                    .queryListResultCallback { transaction, tResult ->
                        if (mBoundItem === entryItem)
                            // With no rows, a fixed string is passed as the guid instead of a
                            // picture's.
                            ImageUtil.getInstance(context).loadPictureIntoViewStamp(tResult.getOrNull(0)?.guid ?: "not_found", mBinding.ivCardEntryStamp)
                    }.execute()
        }
    }
}
