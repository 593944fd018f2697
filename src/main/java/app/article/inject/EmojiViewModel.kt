/*
 * Loads emoji categories from stored JSON off the main thread and publishes them through LiveData.
 * launchLoad starts a coroutine in the view model scope, fetchCategories reads and parses the
 * stored value, and the parsed list becomes the LiveData value.
 */
package app.article.inject

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.print.utils.Storage
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import print.model.EmojiCategory

class EmojiViewModel(private val context: Context) : ViewModel() {

    private val mutableCategories = MutableLiveData<List<EmojiCategory>>()
    val categories: LiveData<List<EmojiCategory>> = mutableCategories

    fun launchLoad() = viewModelScope.launch {
        // A null result, from missing or empty stored data, leaves the previously published list
        // untouched.
        val categories = fetchCategories(context) ?: return@launch
        mutableCategories.value = categories
    }

    private suspend fun fetchCategories(context: Context) =
        withContext(Dispatchers.IO) {
            Storage.get(context, "emoji")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Only the "categories" array is handed to Gson, which maps each entry to an
                    // EmojiCategory.
                    val jsonArray = JSONObject(it).getJSONArray("categories")
                    Gson().fromJson(jsonArray.toString(), Array<EmojiCategory>::class.java)!!.toList()
                }
        }
}
