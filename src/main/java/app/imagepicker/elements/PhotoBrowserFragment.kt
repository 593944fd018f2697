/*
 * Shows the picked photos in a full-screen horizontal pager above a strip of thumbnails. It takes
 * the item list and start page from a one-shot pair event on the activity's view model. Both
 * pagers share one list mapped to PickerItem, and each gets a PageScrollListener that is handed
 * the other pager. A click in the full-screen pager either toggles selection (only when
 * `fullscreen`, taken from `viewModel.preselect`) and refreshes the matching thumbnail, or passes
 * the click to the view model. Setup happens in onActivityCreated, and onDestroyView unregisters
 * the listeners and clears the event.
 */
package app.imagepicker.elements

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.image.callbacks.MelreBexItem
import app.image.glide.ImageUtil
import app.picker.AbstractMelreBexViewModel
import app.res2.R
import app.ui.binding2.FullScreenImageViewerBinding2
import androidx.appcompat.app.AppCompatActivity
import app.ui.dpToPx
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.ui.melrebex.BaseMelreBexActivity
import javax.inject.Inject

class PhotoBrowserFragment : InjectableFragment() {

    override val screenName: String
        get() = CommonConst.ANALYTICS_VALUE_SCREEN_PHOTO_BROWSER

    @Inject
    lateinit var imageUtil: ImageUtil

    /**
     * Throws ClassCastException if the host activity is not a BaseMelreBexActivity.
     */
    private val viewModel by lazy { (requireActivity() as BaseMelreBexActivity).viewModel }
    private val initialSelection by lazy {
        // Both `!!` throw if the event or its consume() result is null; lazy caching means
        // consume() runs at most once per fragment instance.
        viewModel.pairLiveEvent.value!!.consume()!!
    }
    /**
     * `first` is the item list and `second` the 0-based start page.
     */
    private val pictureList by lazy { initialSelection.first }
    private val pickerItems by lazy {
        // Any MelreBexItem subtype other than ElementItem or GroupItem throws at first access.
        initialSelection.first.map {
            when (it) {
                is MelreBexItem.ElementItem -> PickerItem.SinglePickerItem(
                    it.element
                )
                is MelreBexItem.GroupItem -> PickerItem.MultiPickerItem(
                    it.elementItems
                )
                else -> throw IllegalArgumentException("wrong type of element $it")
            }
        }
    }
    private var _binding: FullScreenImageViewerBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that range `!!` throws.
     */
    val binding: FullScreenImageViewerBinding2
        get() = _binding!!
    /**
     * Decides both whether the menu is inflated and whether full-screen clicks toggle selection.
     */
    private var fullscreen: Boolean = false
    private var currentPage: Int = 0
    private var decorView: View? = null

    private val appCompatActivity: AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    private var thumbnailCallback: PageScrollListener? = null
    private var pagerCallback: PageScrollListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        decorView = appCompatActivity.window.decorView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back.
        return if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The fullscreen menu is inflated only when not in selection mode.
        if (!fullscreen) {
            requireActivity().menuInflater.inflate(R.menu.menu_fullscreen_image, menu)
        } else {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FullScreenImageViewerBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs only on a fresh creation; with saved state nothing below runs and both
        // callbacks stay null, which the `let` blocks in onDestroyView allow for.
        if (savedInstanceState != null) return
        currentPage = initialSelection.second
        fullscreen = viewModel.preselect
        appCompatActivity.setSupportActionBar(binding.toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.supportActionBar?.setHomeButtonEnabled(true)
        // The page is shown 1-based, e.g. start index 2 of 5 pictures gives "3" and "5".
        binding.toolbar.title = getString(
            R.string.pictures_title,
            (currentPage + 1).toString(),
            pictureList.size.toString()
        )
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_dark)
        appCompatActivity.supportActionBar?.setHomeAsUpIndicator(drawable)
        // Status bar height is read from the platform dimen by name; it becomes the toolbar's top
        // padding and part of the image offset.
        val statusBarHeight: Int =
            appCompatActivity.resources.getDimensionPixelSize(appCompatActivity.resources.getIdentifier("status_bar_height", "dimen", "android"))
        val typedValue = TypedValue()
        val actionBarHeight = requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        // If the theme lacks actionBarSize, 0 is used.
        val abHeight = if (actionBarHeight) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else 0

        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)

        val displayWidth = resources.displayMetrics.widthPixels
        val pageThumbWidth = requireContext().dpToPx(52)
        val pageFullWidth = displayWidth
        // Centres the current thumbnail, e.g. width 1080 px with 52 dp = 156 px at density 3 gives
        // (1080 - 156) / 2 = 462 px of padding each side.
        val dynamicPageOffset = (pageFullWidth - pageThumbWidth) / 2
        // Tapping a thumbnail scrolls both pagers, animated, to that page.
        val pickerAdapter = PickerAdapter(requireContext(), pickerItems) { page ->
            binding.vpBottom.setCurrentItem(page, true)
            binding.vpHorizontal.setCurrentItem(page, true)
        }
        // The callback returns whether the element ended up selected.
        val fullScreenAdapter = SectionAdapter(requireActivity(), pickerItems, statusBarHeight + abHeight, imageUtil) { element, view ->
            val selected = toggleElementSelection(element)
            // findViewHolderForAdapterPosition gives null for a thumbnail not laid out, and the
            // `is` check then skips the refresh.
            if (selected) {
                // Refresh the selection state of the matching thumbnail
                pickerAdapter.findItemByElement(element)?.let { (item, pos) ->
                    val holder = (binding.vpBottom.getChildAt(0) as RecyclerView)
                        .findViewHolderForAdapterPosition(pos)
                    if (holder is PickerAdapter.PickerViewHolder) {
                        holder.updateSelectionState(item, true)
                    }
                }
            } else {
                // Not selected, including every click outside fullscreen mode, so the clicked view
                // goes to the view model.
                viewModel.setClickedView(view)
                viewModel.handleElementClick()
            }
            selected
        }

        binding.vpHorizontal.adapter = fullScreenAdapter
        binding.vpHorizontal.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpHorizontal.setCurrentItem(currentPage, false)
        // Keeps three pages on each side attached.
        binding.vpHorizontal.offscreenPageLimit = 3
        pagerCallback =
            object : PageScrollListener(binding.vpBottom, pageThumbWidth, Placement.HORIZONTAL) {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    updateTitle()
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // On every scroll frame, the page's element (or its group's best element) is
                    // posted as deselected before the base listener runs.
                    val item = when (val item = pictureList[position]) {
                        is MelreBexItem.ElementItem -> item.element
                        is MelreBexItem.GroupItem -> item.findBestOfGroup()
                        else -> throw IllegalStateException("unsupported element type: $item")
                    }
                    viewModel.postElementDeselected(item)
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            }
        binding.vpBottom.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpBottom.offscreenPageLimit = 1
        (binding.vpBottom.getChildAt(0) as RecyclerView).apply {
            // Side padding with clipToPadding off lets the first and last thumbnails sit centred
            // while neighbours draw into the padding.
            setPadding(dynamicPageOffset, 0, dynamicPageOffset, 0)
            clipToPadding = false
        }
        val offsetPx = requireContext().dpToPx(24).toFloat()
        // Shifts neighbouring thumbnails by up to offsetPx depending on their distance from the centre
        binding.vpBottom.setPageTransformer { page, position ->
            page.translationX = when {
                // Positions are clamped to ±offsetPx, e.g. position 0.5 with 24 dp = 72 px shifts
                // a page by 36 px.
                position < -1 -> -offsetPx
                position <= 1 -> offsetPx * position
                else -> offsetPx
            }
        }
        binding.vpBottom.adapter = pickerAdapter
        binding.vpBottom.setCurrentItem(currentPage, false)

        // The thumbnail listener is given the main pager and the full display width.
        thumbnailCallback = object : PageScrollListener(binding.vpHorizontal, displayWidth, Placement.BOTTOM) {}
        // Registered after both initial setCurrentItem calls, so those jumps reach neither
        // listener.
        binding.vpHorizontal.registerOnPageChangeCallback(pagerCallback!!)
        binding.vpBottom.registerOnPageChangeCallback(thumbnailCallback!!)
    }

    private fun updateTitle() {
        // With a single picture the title set in onActivityCreated stays as is.
        if (pictureList.size > 1) {
            binding.toolbar.title = getString(
                R.string.pictures_title,
                (currentPage + 1).toString(),
                pictureList.size.toString()
            )
        }
    }

    override fun onDestroyView() {
        // Unregistering needs binding, so it must come before `_binding` is cleared.
        pagerCallback?.let {
            binding.vpHorizontal.unregisterOnPageChangeCallback(it)
        }
        thumbnailCallback?.let {
            binding.vpBottom.unregisterOnPageChangeCallback(it)
        }
        // After the listeners are unregistered, the view model's pair event is cleared.
        viewModel.clearPairLive()
        super.onDestroyView()
        _binding = null
    }

    fun toggleElementSelection(element: PickerElement): Boolean {
        // Outside fullscreen mode nothing is toggled and false is returned.
        if (!fullscreen) {
            return false
        }
        // Single selection type is set before every toggle.
        viewModel.selectionType = AbstractMelreBexViewModel.SelectionType.Single
        val selected = viewModel.toggleElement(element)
        if (selected) {
            viewModel.postElementSelected(element)
        }
        return selected
    }

    companion object {
        /**
         * Takes no arguments; the data comes from the view model's pair event.
         */
        fun newInstance(): PhotoBrowserFragment {
            return PhotoBrowserFragment()
        }
    }
}
