/*
 * Supplies a ViewPager with one full-screen page per element of protoElements and builds a
 * different view for each ArticleElement kind. instantiateItem creates the page, adds it to the
 * container and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes it. Image and video pages load their picture asynchronously at
 * screen width through an ImageUtil taken from a Hilt entry point, and they show a loading
 * indicator until the load completes. The shared click listener is set on every page.
 */
package app.imageedit

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import dagger.hilt.android.EntryPointAccessors
import app.image.glide.ImageUtil
import app.res2.ColorResources
import app.res2.DrawableRes
import app.res2.ViewIds
import app.ui.binding2.FullScreenPhotoBinding
import app.ui.binding2.FullScreenStickerBinding
import app.ui.binding2.FullScreenWeatherBinding
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.stickers.Emoji
import com.evrolor.image.ui.FlightView

class PhotoPagerAdapter(
    private val context: Context,
    private val protoElements: List<ArticleElement>,
    private val listener: View.OnClickListener,
) : PagerAdapter() {
    /**
     * Hilt entry point that instantiateItem resolves from the application context to get the
     * ImageUtil used for picture loading.
     */
    interface ImageLoaderHolder {
        val imageLoader: ImageUtil
    }

    /**
     * The full width of the screen.  Used only for loading the image (not geometry of elements)
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels

    /**
     * The page key is the view itself, so the cast holds for every item this adapter created.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Gives one page per element, so an empty list gives an empty pager.
     */
    override fun getCount() = protoElements.size

    /**
     * Each when branch yields the View for this position, and the code after the when finishes the
     * setup that all kinds share.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (val element = protoElements[position]) {
            is ArticleElement.Image -> {
                val binding = FullScreenPhotoBinding.inflate(
                    LayoutInflater.from(context),
                    container,
                    false,
                )

                // Tags the page root with its position, so position 3 gives TAG3.
                binding.rootView.tag = "TAG$position"

                val imageView = binding.pagerPhotosFullscreen

                // The indicator stays on until the completion lambda passed to loadImageAsync
                // calls stopLoading.
                binding.clfpFullImageLoading.startLoading()

                // The loader is looked up again for every page that is built, through the
                // application-level entry point.
                val imageLoader = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    ImageLoaderHolder::class.java
                ).imageLoader

                // The requested height keeps the picture's ratio at full screen width. With
                // screenWidth 1080 and ratio 1.5, the size is 1080 by 720, and toInt truncates any
                // fraction.
                element.picture.loadImageAsync(
                    imageLoader,
                    imageView,
                    ImageUtil.ImageFormat.FORMAT_MOB_FULL,
                    ImageUtil.CustomShape(
                        size = ImageUtil.ImageSize(
                            screenWidth,
                            (screenWidth / element.picture.metadata.ratio).toInt()
                        ),
                        errorResId = DrawableRes.ic_broken_image_48dp,
                        scaleType = ImageView.ScaleType.FIT_CENTER,
                        errorScaleType = ImageView.ScaleType.CENTER_INSIDE,
                    )
                ) { binding.clfpFullImageLoading.stopLoading() }

                // The image view gets the listener in addition to the page root, which is set
                // after the when.
                imageView.setOnClickListener(listener)

                binding.rootView
            }

            is ArticleElement.Video -> {
                // Video pages reuse the photo layout and show only the element's picture, loaded
                // exactly as on an image page.
                val binding = FullScreenPhotoBinding.inflate(
                    LayoutInflater.from(context),
                    container,
                    false,
                )

                binding.rootView.tag = "TAG$position"

                val imageView = binding.pagerPhotosFullscreen

                binding.clfpFullImageLoading.startLoading()

                val imageLoader = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    ImageLoaderHolder::class.java
                ).imageLoader
                element.picture.loadImageAsync(
                    imageLoader,
                    imageView,
                    ImageUtil.ImageFormat.FORMAT_MOB_FULL,
                    ImageUtil.CustomShape(
                        size = ImageUtil.ImageSize(
                            screenWidth,
                            (screenWidth / element.picture.metadata.ratio).toInt()
                        ),
                        errorResId = DrawableRes.ic_broken_image_48dp,
                        scaleType = ImageView.ScaleType.FIT_CENTER,
                        errorScaleType = ImageView.ScaleType.CENTER_INSIDE,
                    )
                ) { binding.clfpFullImageLoading.stopLoading() }

                imageView.setOnClickListener(listener)

                binding.rootView
            }

            is ArticleElement.TextProtoElement -> {
                // Text pages are built in code as a TextView that fills the width and shows the
                // element's text centred in white_90.
                val textView = TextView(context)

                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.layoutParams = layoutParams

                // Convert 16dp to pixels
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    context.resources.displayMetrics
                ).toInt()

                // applyDimension scales by display density, so 16dp becomes 32 px on a density 2.0
                // screen, and toInt drops any fraction.
                textView.setPadding(padding, padding, padding, padding)
                textView.setTextColor(ContextCompat.getColor(context, ColorResources.white_90))
                textView.gravity = Gravity.CENTER
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                textView.text = element.element.text

                textView
            }

            is ArticleElement.WeatherProtoElement -> {
                // Weather pages are inflated from their own layout and not attached yet, since the
                // pager adds them later.
                val binding = FullScreenWeatherBinding.inflate(
                    LayoutInflater.from(context),
                    container,
                    false,
                )
                // Recolours the description text inside the weather view to white_90 before the
                // weather data is bound.
                val weatherDescTextView =
                    binding.weatherView.findViewById<TextView>(ViewIds.tv_weather_desc)
                weatherDescTextView.setTextColor(
                    ContextCompat.getColor(binding.root.context, ColorResources.white_90)
                )

                binding.weatherView.bindWeather(element.element.weather)
                binding.root
            }

            is ArticleElement.StickerProtoElement -> {
                // Sticker pages show the element's text as an Emoji in the layout's emoji view.
                val binding = FullScreenStickerBinding.inflate(
                    LayoutInflater.from(context),
                    container,
                    false,
                )
                val emojiView = binding.emojiView
                emojiView.showEmoji(
                    Emoji(element.element.text)
                )
                binding.root
            }

            is ArticleElement.FlightProtoElement -> {
                // Flight pages follow the text page pattern: a view built in code that fills the
                // width, has the same 16dp padding and is bound to the element's flight data.
                val flightView = FlightView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                flightView.layoutParams = layoutParams
                
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    context.resources.displayMetrics
                ).toInt()
                
                flightView.setPadding(padding, padding, padding, padding)
                flightView.bindFlight(element.element.flight)
                flightView
            }
        }

        // Every page root gets the shared click listener, whatever its kind.
        view.setOnClickListener(listener)

        // The adapter attaches the page itself, and the view it returns is the key later passed to
        // destroyItem and isViewFromObject.
        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity comparison works because instantiateItem returns each page view as its own key.
        return view === obj
    }
}
