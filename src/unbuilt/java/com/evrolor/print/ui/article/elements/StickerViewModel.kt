/*
 * Loads sticker categories from the "emoji" JSON asset and exposes them as LiveData. loadStickers
 * launches in viewModelScope, and parsing runs inside withContext on c1_2.b().
 */
package com.evrolor.print.ui.article.elements

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope

import b20.c1_2

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nn.e_2

import org.json.JSONObject

import sticker.StickerCategory

import sy.l_2

import util.AssetLoader

class StickerViewModel(
    private val context: Context
) : ViewModel() {
    private val stickers = h0_2<List<StickerCategory>>()
    val stickerList: LiveData<List<StickerCategory>>
        get() = stickers

    fun loadStickers(): Job {
        return viewModelScope.launch {
            // A missing or empty asset gives null, so the launch returns without posting and
            // stickerList keeps its previous value.
            stickers.n(parseEmojiJson(context) ?: return@launch)
        }
    }

    private suspend fun parseEmojiJson(context: Context): List<StickerCategory>? {
        return withContext(c1_2.b()) {
            // Empty text counts as a missing asset, while malformed JSON or a missing "categories"
            // array throws from JSONObject or getJSONArray.
            val root = JSONObject(AssetLoader.loadJson(context, "emoji")?.takeIf(String::isNotEmpty) ?: return@withContext null)
            val categories = root.getJSONArray("categories")
            l_2.D0(e_2().i(categories.toString(), Array<StickerCategory>::class.java))
        }
    }
}
