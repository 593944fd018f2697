/*
 * Shows a sticker chosen from an entry's comment text. bindData starts a coroutine on the UI
 * dispatcher, fetchSticker parses the comment and resolves a drawable id on CommonPool, and the
 * drawable is then set on the image view. Any failure leaves the transparent shape.
 */
package com.evrolor.talretor.adapter.entry

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.databinding.CardEntryStickerBinding

import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.withContext

class StickerEntryViewHolder(val mBinding: CardEntryStickerBinding) : RecyclerView.ViewHolder(mBinding.root) {

    companion object {
        /**
         * Pretty printing only changes serialization, and this instance is used only for parsing.
         */
        private val GSON = GsonBuilder().setPrettyPrinting().create()
    }

    fun bindData(entryItem: EntryItem) {
        // JSON parsing and the resource lookup run on CommonPool; the drawable is set back on the
        // UI thread.
        async(UI) {
            val intValue = fetchSticker(entryItem)
            mBinding.ivEntryStickerImage.setImageDrawable(ContextCompat.getDrawable(mBinding.root.context, intValue))
        }
    }

    private suspend fun fetchSticker(entryItem: EntryItem): Int = withContext(CommonPool) {
        var stickerId = R.drawable.shape_transparent
        try {
            // The comment holds JSON such as {"sticker":"heart-eyes"}, which maps to the drawable
            // sticker_heart_eyes.
            val elements = GSON.fromJson(entryItem.comment, JsonElement::class.java)
            // A null comment makes fromJson return null, and a non-object value makes asJsonObject
            // throw; both are caught below.
            val asJsonObject = elements.asJsonObject
            if (asJsonObject != null && asJsonObject.has("sticker")) {
                val get = asJsonObject.get("sticker")


                // asString throws if the sticker value is an object or array.
                val identifierOfSticker = "sticker_" + get.asString.replace('-', '_')
                val context = mBinding.root.context
                if (context != null) {
                    // getIdentifier returns 0 for an unknown name, so takeIf keeps the fallback.
                    stickerId = context.resources.getIdentifier(identifierOfSticker, "drawable", context.packageName).takeIf { it != 0 } ?: stickerId
                }
            }
        } catch (e: Exception) {
            // unreadable sticker data keeps the transparent fallback
        }
        stickerId
    }


}
