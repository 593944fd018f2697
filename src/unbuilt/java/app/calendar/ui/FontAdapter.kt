/*
 * Shows font preview images in a RecyclerView and reports taps as a position and font id.
 * `setFonts` swaps in the new list and dispatches the DiffUtil changes between a copy of the old
 * list and the new one, matching rows by `fontId` and deciding rebinds by `pictureGuid`. Each bind
 * fetches the image loader through a Hilt entry point on the application context. The listener can
 * be given at construction or replaced later.
 */
package app.calendar.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.ImageUtil
import app.ui.binding3.ArticleFontItemBinding
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import print.model.FontInfo

class FontAdapter(
    private val context: Context,
    private var listener: OnFontSelectedListener? = null
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    private val fonts = mutableListOf<FontInfo>()
    override fun getItemCount(): Int = fonts.size

    fun setFonts(newFonts: List<FontInfo>) {
        // A copy is needed because `fonts` is cleared next; without it the diff would compare the
        // new list with itself and dispatch no changes.
        val oldFonts = ArrayList(fonts)
        fonts.clear()
        fonts.addAll(newFonts)
        // `calculateDiff` runs on the calling thread before the updates are dispatched.
        DiffUtil.calculateDiff(FontDiffCallback(oldFonts, fonts)).dispatchUpdatesTo(this)
    }

    fun getFontIdAt(position: Int) = fonts[position].fontId

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        with(holder) {
            loadPicture(fonts[position].pictureGuid)
            itemView.setOnClickListener {
                // The position and the id are both looked up when the click happens.
                val currentPosition = bindingAdapterPosition
                // NO_POSITION means the holder is no longer tied to an adapter row, for example
                // during removal, so the tap is dropped.
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onFontSelected(currentPosition, getFontIdAt(currentPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        FontViewHolder(ArticleFontItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Passing null stops click reports without rebinding any rows.
     */
    fun setListener(listener: OnFontSelectedListener?) { this.listener = listener }

    /**
     * Lets a non-injected class get the singleton `ImageUtil` from Hilt's SingletonComponent.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ImageLoaderProvider {
        val imageLoader: ImageUtil
    }

    interface OnFontSelectedListener {
        fun onFontSelected(position: Int, fontId: String)
    }

    inner class FontViewHolder(private val binding: ArticleFontItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun loadPicture(guid: String) {
            // Looked up on the application context, so the holder needs no injected field.
            EntryPoints.get(context.applicationContext, ImageLoaderProvider::class.java).imageLoader
                    .loadStamp(guid, binding.ivFont)
        }
    }

    private class FontDiffCallback(
        private val oldList: List<FontInfo>,
        private val newList: List<FontInfo>
    ) : DiffUtil.Callback() {
        override fun getNewListSize(): Int = newList.size
        override fun getOldListSize(): Int = oldList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].fontId == newList[newItemPosition].fontId

        /**
         * Only the picture guid is compared, so a font whose other fields change but whose guid
         * stays the same is not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].pictureGuid == newList[newItemPosition].pictureGuid
    }
}
