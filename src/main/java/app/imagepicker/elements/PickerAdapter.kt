/*
 * Shows each PickerItem as a card and reports taps on it through onClick with the card's adapter
 * position. Each bind first resets the selection look and hides all four content views. It then
 * shows only the view that matches the kind of the element's protoElement; a multi item is drawn
 * using its best element. updateSelectionState scales the card and fades in a tinted background
 * when the item has a selection. findItemByElement maps an element back to its item and index.
 */
package app.imagepicker.elements

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.animation.ObjectAnimator
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FullScreenBottomBinding
import app.image.glide.ImageUtil
import dagger.hilt.android.EntryPointAccessors
import app.ui.normalizeColor
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.stickers.Emoji
import com.evrolor.image.stickers.EmojiView
import ui.extensions.ellipsizeToFitHeight
import ui.extensions.setGone
import ui.extensions.show

class PickerAdapter(
    val context: Context,
    val items: List<PickerItem>,
    val onClick: (position: Int) -> Unit
) : RecyclerView.Adapter<PickerAdapter.PickerViewHolder>() {

    /**
     * Resolved lazily through a Hilt entry point on the application context. The lookup therefore
     * runs on the first bind of an Image or Video element, and the adapter itself needs no
     * injection.
     */
    private val imageUtil: ImageUtil by lazy { EntryPointAccessors.fromApplication(context.applicationContext, ImageUtilProvider::class.java).getImageLoader() }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PickerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FullScreenBottomBinding.inflate(layoutInflater, parent, false)
        return PickerViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Linear scan that returns the first item holding the element, together with its adapter
     * index. A multi item matches if any of its elements matches. Matching uses ==, so
     * PickerElement's equals decides the result. Returns null when no item holds the element.
     */
    fun findItemByElement(element: PickerElement): Pair<PickerItem, Int>? {
        items.forEachIndexed { index, item ->
            when(item) {
                is PickerItem.SinglePickerItem -> {
                    if(item.element == element)
                        return Pair(item, index)
                }
                is PickerItem.MultiPickerItem -> {
                    item.orderedElements.forEach { checkElement ->
                        if(checkElement == element)
                            return Pair(item, index)
                    }
                }
            }
        }

        return null
    }

    override fun onBindViewHolder(
        holder: PickerViewHolder,
        position: Int
    ) {
        val item = items[position]
        // Passing false runs the animators with zero duration, so a recycled card jumps straight
        // to this item's scale and alpha instead of animating from the previous item's state.
        holder.updateSelectionState(item, false)
        // Holders are recycled, so all content views are hidden first. The branch below then shows
        // only the view that fits this element.
        holder.imageView.setGone()
        holder.textView.setGone()
        holder.flightLayout.setGone()
        holder.emojiView.setGone()

        val element = when(item) {
            is PickerItem.MultiPickerItem -> item.bestElement
            is PickerItem.SinglePickerItem -> item.element
        }

        when(val protoElement = element.protoElement) {
            is ArticleElement.Image -> {
                // Clears a bitmap left over from a previous bind when there is no image; otherwise
                // the async load replaces the drawable.
                if (protoElement.image == null) holder.imageView.setImageDrawable(null)
                protoElement.image?.let {
                    it.loadImageAsync(
                        imageUtil,
                        holder.imageView,
                        ImageUtil.ImageFormat.FORMAT_MOB,
                    )
                }
                holder.imageView.show()
            }
            is ArticleElement.TextProtoElement -> {
                holder.textView.text = protoElement.element.text
                // The full text is assigned first and then shortened so it fits the view's height.
                holder.textView.ellipsizeToFitHeight(protoElement.element.text)
                holder.textView.show()
            }
            is ArticleElement.StickerProtoElement -> {
                holder.emojiView.showEmoji(Emoji(protoElement.element.text))
                holder.emojiView.show()
            }

            is ArticleElement.FlightProtoElement -> {
                holder.flightFromView.text = protoElement.element.fromCode
                holder.flightToView.text = protoElement.element.toCode

                // The color string goes through normalizeColor before parsing. The one color then
                // tints both airport codes and the separator.
                val color = Color.parseColor(normalizeColor(protoElement.element.flight.color))
                holder.flightFromView.setTextColor(color)
                holder.flightSeparatorView.setTextColor(color)
                holder.flightToView.setTextColor(color)

                holder.flightLayout.show()
            }
            is ArticleElement.WeatherProtoElement -> {
                // The icon is a drawable resource taken from the weather type and set
                // synchronously, with no async load.
                holder.imageView.setImageResource(protoElement.element.weather.weatherType.icon)
                holder.imageView.show()
            }
            is ArticleElement.Video -> {
                if (protoElement.image == null) holder.imageView.setImageDrawable(null)
                protoElement.image?.let {
                    it.loadImageAsync(
                        imageUtil,
                        holder.imageView,
                        ImageUtil.ImageFormat.FORMAT_MOB,
                    )
                }
                holder.imageView.show()
            }
        }

        // bindingAdapterPosition is read when the click happens, not captured at bind time, so the
        // reported position stays current even if the item moves after binding.
        holder.cardElement.setOnClickListener {
            onClick(holder.bindingAdapterPosition)
        }
    }

    class PickerViewHolder(binding: FullScreenBottomBinding) : RecyclerView.ViewHolder(binding.root) {
        val cardElement: CardView = binding.cardView

        val imageView: ImageView = binding.elementIcon
        val textView: TextView = binding.elementText
        val flightLayout: LinearLayout = binding.flightLayout
        val flightFromView: TextView = binding.flightFrom
        val flightSeparatorView: TextView = binding.flightSeparator
        val flightToView: TextView = binding.flightTo
        val emojiView: EmojiView = binding.sticker
        val backgroundView: View = binding.backgroundView

        /**
         * A selected item gives scale 0.85 and alpha 0.48, while an unselected one gives 1.0 and
         * 0.0. The background color is only set when the item is selected. When unselected, the
         * old color remains but alpha 0 hides it.
         */
        fun updateSelectionState(item: PickerItem, animate: Boolean) {
            val (scaleValue, alpha) = if(item.hasSelection()) {
                val selectedStyle = when(item) {
                    is PickerItem.MultiPickerItem -> {
                        // if we have multiple selection, then check which color to use, we either only use the first but if clicked on a element of a different group then we take the color of the selected one
                        val selectedItems = item.orderedElements.filter { it.isSelected }

                        val selectedGroups = selectedItems.distinctBy { it.style.connectedGroupId }
                        // Example: if the selected elements come from groups A and B, there are 2
                        // distinct ids, so the color is the multipleSelectedColorRes of the first
                        // selected element in best-first order. If all selected elements are from
                        // group A, the item's selectedColorRes (the best element's) is used.
                        if (selectedGroups.size > 1) {
                            item.orderedElements.first { it.isSelected }.style.multipleSelectedColorRes
                        } else {
                            item.style.selectedColorRes
                        }
                    }
                    is PickerItem.SinglePickerItem -> item.style.selectedColorRes
                }
                backgroundView.setBackgroundColor(ContextCompat.getColor(backgroundView.context, selectedStyle))
                // The two floats are destructured into scaleValue and alpha above.
                listOf(Style.SELECTED_SCALE, Style.SELECTED_BACKGROUND_ALPHA)
            } else {
                    listOf(Style.UNSELECTED_SCALE, Style.UNSELECTED_BACKGROUND_ALPHA)
            }

            val animationDuration = if(animate) Style.ANIMATION_LENGTH_MS else 0L

            // ofFloat with a single value animates from the view's current property value to the
            // target.
            ObjectAnimator.ofFloat(backgroundView, "alpha", alpha)
                .setDuration(animationDuration)
                .start()

            ObjectAnimator.ofFloat(cardElement, "scaleX", scaleValue)
                .setDuration(animationDuration)
                .start()

            ObjectAnimator.ofFloat(cardElement, "scaleY", scaleValue)
                .setDuration(animationDuration)
                .start()
        }
    }

    /**
     * The companion object is named Style, so these constants are referenced as
     * Style.SELECTED_SCALE and so on, both here and in the holder.
     */
    companion object Style {
        const val SELECTED_SCALE = 0.85f
        const val SELECTED_BACKGROUND_ALPHA = 0.48f
        const val UNSELECTED_SCALE = 1.0f
        const val UNSELECTED_BACKGROUND_ALPHA = 0.0f
        const val ANIMATION_LENGTH_MS = 200L
    }

    /**
     * Passed to EntryPointAccessors in the imageUtil delegate to obtain the ImageUtil from the
     * application.
     */
    interface ImageUtilProvider {
        fun getImageLoader(): ImageUtil
    }
}
