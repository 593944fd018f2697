package com.evrolor.print.helpers

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import com.evrolor.print.R

object ElementsHelper {

    /**
     * Try to convert sticker name as found in database to an actual resource.
     */
    @DrawableRes
    fun findStickerFromName(context: Context, name: String): Int {
        return try {
            // Replace Dash with underscores
            val stickerId = "sticker_${name.replace('-', '_')}"
            // getIdentifier returns 0 rather than throwing for an unknown name, so a missing
            // sticker gives 0 here, not no_picture.
            context.resources.getIdentifier(stickerId, "drawable", context.packageName)
        } catch (e: Exception) {
            R.drawable.no_picture
        }
    }

    /**
     * Try to convert the sticker resource to the database name.
     */
    fun getStickerNameFromResource(context: Context, @DrawableRes resourceId: Int): String {
        val resourceName = context.resources.getResourceEntryName(resourceId)
        // This reverses findStickerFromName. Every underscore becomes a dash, so a name that held
        // underscores before conversion does not round-trip.
        return resourceName.replace("sticker_", "").replace('_', '-')
    }

    /**
     * Try to convert the sticker name to a sticker pack array resource
     */
    @ArrayRes
    fun findStickerPack(context: Context, sticker: String): Int {
        return try {
            if (sticker.isNotEmpty()) {
                // The pack is the text before the first dash. A name with no dash makes indexOf
                // return -1, so substring throws and the catch falls back to smileys.
                var packId = sticker.substring(0, sticker.indexOf('-'))

                // Handle flags packs difference
                packId = when (packId) {
                    "northamerica",
                    "southamerica",
                    "europe",
                    "africa",
                    "oceania",
                    "asia" -> "flags"
                    else -> packId
                }

                // If no such array exists this returns 0, not the smileys fallback.
                context.resources.getIdentifier("stickers_$packId", "array", context.packageName)
            } else {
                R.array.stickers_smileys
            }
        } catch (e: Exception) {
            R.array.stickers_smileys
        }
    }
}
