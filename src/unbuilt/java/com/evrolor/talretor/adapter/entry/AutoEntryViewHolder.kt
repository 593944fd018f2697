/*
 * Shows an automatic photo-suggestion card in a list. Each bind puts the suggestion's images into
 * a horizontal nested list, driven by one EntryAutoAdapter that the holder makes on first bind and
 * reuses after that. Tapping a photo toggles its selection and rewrites the count text and the
 * post button. The edit, close and post buttons report to the EntryAdapter.OnEntryClickListener.
 * setLoading locks the card while the suggestion is saving; it must run after the nested adapter
 * is attached, or the adapter misses the loading state.
 */
package com.evrolor.talretor.adapter.entry

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.common.helpers.QuantityStringHelper
import com.evrolor.image.beans.PickerElement
import com.evrolor.talretor.R
import com.evrolor.talretor.adapter.EntryAutoAdapter
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.databinding.CardEntryAutoBinding
import com.evrolor.talretor.ui.timeline.entities.SuggestionEntry

class AutoEntryViewHolder(
    private val binding: CardEntryAutoBinding,
    sharedPhotosPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, then kept for the holder's lifetime, so a recycled card keeps its
     * adapter and its selection state.
     */
    private var mAdapter: EntryAutoAdapter? = null

    init {
        // Sharing one pool lets the nested photo lists of different cards reuse each other's photo
        // views instead of inflating new ones.
        binding.rvEntrySuggestionPhotos.setRecycledViewPool(sharedPhotosPool)
    }

    fun bindSuggestionViewHolder(
        context: Context,
        position: Int,
        entryItem: EntryItem,
        listener: EntryAdapter.OnEntryClickListener
    ) {
        // Throws ClassCastException if the item is any other EntryItem type.
        val suggestionEntry = entryItem as SuggestionEntry

        if (mAdapter == null) {
            mAdapter = EntryAutoAdapter(context, object : EntryAutoAdapter.OnEntrySuggestionPhotoClickListener {
                override fun onItemClick(adapter: EntryAutoAdapter, position: Int, item: PickerElement) {
                    // While saving, taps leave the selection unchanged.
                    if (adapter.isLoading) {
                        return
                    }

                    adapter.select(position, item)

                    // Caps the shown total at 10, so 14 photos read as "n of 10" and 6 photos as
                    // "n of 6".
                    val maxPhoto = if (adapter.itemCount > 10) 10 else adapter.itemCount
                    binding.tvEntrySuggestionNewPhotoCount.text =
                        if (adapter.selectedItems.isNotEmpty())
                            context.getString(
                                R.string.picturechooser_titleview_pictures_selected,
                                adapter.selectedItems.size,
                                maxPhoto
                            )
                        else
                            QuantityStringHelper
                                .getStringWithNumber(context,
                                    R.string.suggestions_new_photo,
                                    R.string.suggestions_new_photos,
                                    adapter.itemCount)

                    // The post button shows only while at least one photo is selected; INVISIBLE
                    // keeps its layout space.
                    binding.btnEntrySuggestionPost.visibility = if (adapter.selectedItems.isEmpty()) View.INVISIBLE else View.VISIBLE
                }
            })
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        binding.isSuggestion = true

        binding.tvEntrySuggestionEdit.text = context.getString(R.string.trip_entry_suggestion_placeholder)

        val images: List<PickerElement> = suggestionEntry.images
        (binding.rvEntrySuggestionPhotos.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvEntrySuggestionPhotos.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Set on every bind, also with no images, so a recycled card shows none of the previous
        // suggestion's photos or count.
        binding.tvEntrySuggestionNewPhotoCount.text =
            QuantityStringHelper
                .getStringWithNumber(context, R.string.suggestions_new_photo, R.string.suggestions_new_photos, images.size)
        mAdapter?.setItems(images)

        binding.rvEntrySuggestionPhotos.adapter = mAdapter

        // Recomputed from the reused adapter, because its selection can outlive a rebind.
        binding.btnEntrySuggestionPost.visibility = if (mAdapter?.selectedItems?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        binding.tvEntrySuggestionEdit.setOnClickListener {
            // Passes the position captured at bind time, not the holder's current adapter
            // position.
            listener.onSuggestionEntryEditClick(position,
                entryItem.entryId,
                mAdapter?.selectedItems)
        }
        binding.tvEntrySuggestionClose.setOnClickListener { listener.onSuggestionEntryClose() }
        binding.btnEntrySuggestionPost.setOnClickListener {
            listener.onSuggestionEntryPost(mAdapter?.selectedItems, suggestionEntry, position)
            // The selection is handed to the listener first, then cleared.
            mAdapter?.clearSelectedImages()
        }

        // Runs after the adapter is attached at the line above, because setLoading reaches the
        // nested adapter only through the RecyclerView.
        setLoading(suggestionEntry.isSaving)
        // Applies isSuggestion and the other binding variables now rather than in the next frame,
        // so a recycled card never draws with stale data.
        binding.executePendingBindings()
    }

    /**
     * Can be called apart from a bind to switch the saving state without rebinding the whole card.
     */
    fun setLoading(loading: Boolean) {
        binding.tvEntrySuggestionEdit.isClickable = !loading
        binding.tvEntrySuggestionClose.isClickable = !loading
        binding.btnEntrySuggestionPost.isEnabled = !loading
        // Before the first bind the nested list has no adapter, so only the buttons and the
        // spinner change.
        if (binding.rvEntrySuggestionPhotos.adapter != null) {
            (binding.rvEntrySuggestionPhotos.adapter as EntryAutoAdapter).setLoading(loading)
        }
        binding.pbEntrySuggestionLoading.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }
}
