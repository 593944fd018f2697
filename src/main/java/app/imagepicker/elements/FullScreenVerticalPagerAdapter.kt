/*
 * Shows the elements of one PickerItem as full-width pages in a RecyclerView: one page for a
 * single item, or one page per ordered element for a multi item. onBindViewHolder sets the chrome
 * for each position (similar-count header, height mode, click handler) and passes the content to
 * bindElement. bindElement toggles the child views by element kind and loads an image, a video
 * player, or a text, weather, sticker or flight view. Card clicks and image or video touches ask
 * onTrySelectDeselect first, and only a true result makes updateSelection animate the state read
 * back from the item.
 */
package app.imagepicker.elements

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.RecyclerView
import touch.PopupBuilderHost
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.SystemVideo
import com.evrolor.image.stickers.Emoji
import app.image.glide.ImageUtil
import app.res2.ColorResources
import app.res2.DrawableRes
import app.res2.StringResourceIds
import app.res2.ViewIds
import app.share2.PluralFormatter
import app.theme2.AppTheme
import app.ui.DimensionUtils
import app.ui.binding2.FullScreenVerticalBinding
import ui.extensions.setGone
import ui.extensions.show
import app.ui.extensions.withVisibility
import ui.customviews.ExoPlayerView

class FullScreenVerticalPagerAdapter(val item: PickerItem, val context: Context, val onTrySelectDeselect: (PickerElement, CardView)->Boolean, val imageUtil: ImageUtil) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Screen width minus 8dp, computed once on first use; on a 1080px-wide screen where 8dp is
     * 24px this gives 1056px, the width requested for images.
     */
    private val contentWidth by lazy { context.resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(context, 8) }

    val cardWidth
        get() = contentWidth

    /**
     * A single item has one page; a multi item has one page per ordered element, so a position
     * indexes orderedElements directly.
     */
    override fun getItemCount(): Int {
        return when (item) {
            is PickerItem.SinglePickerItem -> 1
            is PickerItem.MultiPickerItem -> item.orderedElements.size
        }
    }




    /**
     * Each bind first sets the visibility of the loader, image, text, weather, sticker and flight
     * views from the element kind, so a recycled holder drops those views from its previous
     * element; one branch below then fills the content.
     */
    fun bindElement(item: ArticleElement, holder: ElementViewHolder){
        holder.cardElement.show()
        holder.loadingView withVisibility (item is ArticleElement.Image)
        holder.imageView withVisibility (item is ArticleElement.Image)
        holder.elementText withVisibility (item is ArticleElement.TextProtoElement)
        holder.weatherView withVisibility (item is ArticleElement.WeatherProtoElement)
        holder.emojiView withVisibility (item is ArticleElement.StickerProtoElement)
        holder.flightView withVisibility (item is ArticleElement.FlightProtoElement)


        if(item is ArticleElement.Image) {
            // The card is hidden while the image loads, and the load callback shows it again, so
            // only the loader is seen in the meantime.
            holder.cardElement.setGone()
            holder.loadingView.startLoading()
            // Requests a box whose height follows the picture's ratio, so the box keeps the
            // picture's proportions; for example, width 1056 with ratio 1.5 gives height 704.
            item.picture.loadImageAsync(imageUtil,
                    holder.imageView,
                    ImageUtil.ImageFormat.FORMAT_MOB_FULL,
                    ImageUtil.CustomShape(ImageUtil.ImageSize(cardWidth, (cardWidth / item.picture.metadata.ratio).toInt()), errorResId = DrawableRes.ic_broken_image_48dp, scaleType = ImageView.ScaleType.FIT_CENTER, errorScaleType = ImageView.ScaleType.CENTER_INSIDE)
            ) {
                holder.cardElement.show()
                holder.loadingView.stopLoading()
                // Reads the adapter's item, not the element parameter; the best badge appears only
                // on the first page of a multi item, and only once loading finishes.
                val isBest = this@FullScreenVerticalPagerAdapter.item is PickerItem.MultiPickerItem && holder.bindingAdapterPosition == 0
                holder.bestCard withVisibility isBest
            }
            // Assumes the context is an Activity, and the cast throws otherwise. The touch handler
            // reads the element at the holder's current adapter position at touch time, not at
            // bind time.
            val window = (context as Activity).window
            PopupBuilderHost.PageTouchBuilder(window).view(holder.imageView).onTouch { view, touchEvent ->
                    if (onTrySelectDeselect(this@FullScreenVerticalPagerAdapter.item.getElement(holder.bindingAdapterPosition), holder.cardElement))
                        updateSelection(holder.bindingAdapterPosition, holder, true)
                }.build()
        }
        else if(item is ArticleElement.Video) {
            holder.cardElement.show()
            holder.loadingView.setGone()

            // Builds the player inside Compose from the video's uri; the cast assumes the picture
            // of a Video element is a SystemVideo and throws otherwise.
            holder.videoView.setContent {
                AppTheme {
                        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
                        val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri((item.picture as SystemVideo).uri))


                        ExoPlayerView(Modifier.fillMaxSize(),
                                mediaSource, false)
                    }
            }

            val window = (context as Activity).window
            PopupBuilderHost.PageTouchBuilder(window).view(holder.videoView).onTouch { view, touchEvent ->
                if (onTrySelectDeselect(this@FullScreenVerticalPagerAdapter.item.getElement(holder.bindingAdapterPosition), holder.cardElement))
                    updateSelection(holder.bindingAdapterPosition, holder, true)
            }.build()
        }
        else if(item is ArticleElement.TextProtoElement) {
            holder.elementText.text = item.element.text
        }
        else if(item is ArticleElement.WeatherProtoElement) {
            // Forces the weather description text to white before binding the weather data.
            holder.weatherView.findViewById<TextView>(ViewIds.tv_weather_desc).setTextColor(ContextCompat.getColor(context, ColorResources.white_90))
            holder.weatherView.bindWeather(item.element.weather)
        }
        else if(item is ArticleElement.StickerProtoElement) {
            holder.emojiView.showEmoji(Emoji(item.element.text))
        }
        else {
            // Every other ArticleElement kind is handled above, so this branch assumes a flight item
            // and the cast throws for any new kind.
            holder.flightView.bindFlight((item as ArticleElement.FlightProtoElement).element.flight)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemviewholder = holder as ElementViewHolder

        if(item is PickerItem.SinglePickerItem) {
            val singleItem = item
            bindElement(singleItem.element.protoElement, itemviewholder)
        } else {
            // Counts the elements beyond the first, so four ordered elements give 3; both the
            // singular and plural strings are resolved and passed to PluralFormatter with that
            // count.
            val similarCount = (item as PickerItem.MultiPickerItem).orderedElements.size - 1
            val format = context.getString(StringResourceIds.picturechooser_duplicates_n_similar_photo, similarCount)
            val pluralFormat = context.getString(StringResourceIds.picturechooser_duplicates_n_similar_photos, similarCount)
            itemviewholder.similarCountText.text = PluralFormatter.formatPlural(format, pluralFormat, similarCount)
            val element = item.orderedElements[position]
            bindElement(element.protoElement, itemviewholder)
        }

        // Runs after bindElement, while the image load callback may show the badge later, so the
        // async result is what remains on the first page.
        itemviewholder.bestCard.setGone()

        // The similar-count header and the ai text appear only above the first page of a multi
        // item.
        itemviewholder.similarCountLayout withVisibility (item is PickerItem.MultiPickerItem && position == 0)
        itemviewholder.aiText withVisibility (item is PickerItem.MultiPickerItem && position == 0)


        //Single items fill the height, others wrap their content
        val layoutParams = itemviewholder.contentLayout.layoutParams
        layoutParams.height = if(item is PickerItem.SinglePickerItem) { ConstraintLayout.LayoutParams.MATCH_PARENT } else { ConstraintLayout.LayoutParams.WRAP_CONTENT }
        itemviewholder.contentLayout.layoutParams = layoutParams

        // The callback gets the element at the holder's live position, but the animation uses the
        // position from this bind.
        itemviewholder.cardElement.setOnClickListener {
            if (onTrySelectDeselect(item.getElement(itemviewholder.bindingAdapterPosition), itemviewholder.cardElement))
                updateSelection(position, itemviewholder, true)
        }
        // Applies the current selection without animation, so a rebound page shows its state at
        // once.
        updateSelection(position, itemviewholder, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = FullScreenVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ElementViewHolder(view)
    }

    /**
     * Reads the selection from the item, not from the holder, so it must run after the callback
     * has changed the state. Selected maps to scale 0.95, icon alpha 1 and background alpha 0.48;
     * unselected maps to 1, 0 and 0. A duration of 200ms animates a user change, while 0 snaps the
     * state on bind.
     */
    fun updateSelection(position: Int, holder: ElementViewHolder, animate: Boolean){
        val element = item.getElement(position)
        val data =
                if(element.isSelected) listOf(0.95f, 1f, 0.48f)
                else listOf(1f, 0f, 0f)
        val scaleValue = data[0]
        val selectorTransparencyValue = data[1]
        val bkgTransparencyValue = data[2]
        val duration = if(animate) 200L else 0L
        ObjectAnimator.ofFloat(holder.backgroundView, "alpha", bkgTransparencyValue).setDuration(duration).start()
        ObjectAnimator.ofFloat(holder.selectedIcon, "alpha", selectorTransparencyValue).setDuration(duration).start()
        ObjectAnimator.ofFloat(holder.cardElement, "scaleX", scaleValue).setDuration(duration).start()
        ObjectAnimator.ofFloat(holder.cardElement, "scaleY", scaleValue).setDuration(duration).start()
        // Only the selected state sets a colour; when unselected, the old colour stays but the
        // zero alpha above hides it.
        if(element.isSelected) {
            holder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, element.style.selectedColorRes))
        }
    }

    /**
     * Exposes the binding's views under the names the adapter uses.
     */
    class ElementViewHolder(binding: FullScreenVerticalBinding) : RecyclerView.ViewHolder(binding.root) {
        val loadingView = binding.fullImageLoading
        val cardElement = binding.elementCard
        val similarCountText = binding.similarCountText
        val elementText = binding.elementText
        val weatherView = binding.weatherView
        val emojiView = binding.elementSticker
        val flightView = binding.elementFlight
        val imageView = binding.elementImage
        val similarCountLayout = binding.similarCountLayout
        val aiText = binding.aiText
        val bestCard = binding.bestCard
        val contentLayout = binding.rootLayout
        val backgroundView = binding.backgroundView
        val selectedIcon = binding.selectedIcon
        val videoView = binding.videoView
    }
}
