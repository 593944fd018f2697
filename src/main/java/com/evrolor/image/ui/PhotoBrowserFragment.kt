/*
 * Shows a list of pictures full screen in a ViewPager and keeps the page counter and the host
 * activity's FullScreenImageViewerListener told of the current page. Arguments travel through
 * Bundle extension properties. newInstance wraps the pictures in Outcome.Failure, and
 * onActivityCreated maps either Outcome case to ArticleElement items for PhotoPagerAdapter. The
 * fragment saves the window's cutout mode and system UI flags on creation so that onDetach can
 * restore them. It hides the bars 300 ms after the window gains focus and flips them on each
 * adapter callback.
 */
package com.evrolor.image.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import app.gallery.UserProfileRepository
import app.imageedit.HiltBaseFragment
import app.imageedit.PhotoPagerAdapter
import app.imageedit.WindowLayoutBinder
import app.imageshare.ShareImageTask
import app.res.Outcome
import app.res2.DrawableRes
import app.res2.StringResourceIds
import app.res2.ViewIds
import app.share2.ToastHelper
import app.ui.DeviceUtils
import app.ui.binding2.FullScreenImageViewerBinding
import com.evrolor.common.CommonConst
import com.github.chrisbanes.photoview.PhotoView
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.ArticleElement
import extras.ExtraKeyProvider
import extras.NullableBooleanBundleExtra
import extras.NullableIntBundleExtra
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.evrolor.image.beans.PickerElement

/**
 * [PhotoBrowserFragment] is a fragment that allows the user to browse a supplied list of pictures using a [ViewPager].
 */
class PhotoBrowserFragment : HiltBaseFragment(), ViewPager.OnPageChangeListener {

    companion object {
        val ITEMS_KEY = ExtraKeyProvider("FULL_SCREEN_ITEMS_DATA_HOLDER_KEY")
        val POSITION_KEY = NullableIntBundleExtra("POSITION")
        val SUPPORT_SELECTION_KEY = NullableBooleanBundleExtra("SUPPORT_SELECTION")

        /**
         * Only items and position are set here. supportSelection stays unset, so onActivityCreated
         * reads it as false.
         */
        fun newInstance(pictures: List<Picture>, position: Int): PhotoBrowserFragment {
            val fragment = PhotoBrowserFragment()

            val arguments = Bundle()
            arguments.items = Outcome.Failure(pictures)
            arguments.position = position

            fragment.arguments = arguments
            return fragment
        }

        /**
         * Either Outcome case holds a list: Success holds PickerElement and Failure holds Picture,
         * which matches the casts in onActivityCreated and updateTitle.
         */
        var Bundle.items: Outcome? by ITEMS_KEY

        var Bundle.position: Int? by POSITION_KEY

        var Bundle.supportSelection: Boolean? by SUPPORT_SELECTION_KEY
    }

    /**
     * Interface for passing control events that affect the parent view. e.g. [onClose]
     */
    interface FullScreenImageViewerListener {
        /**
         * Called when the position of the viewpager changes
         * @param position the new position
         */
        fun onPositionChanged(position: Int)

        /**
         * Called when the user selected the close button
         */
        fun onClose()
    }

    lateinit var helper: UserProfileRepository

    private lateinit var listener: FullScreenImageViewerListener

    private lateinit var items: Outcome

    private var position = 0
    private var supportSelection = false

    /**
     * Every message hides the system bars, whatever its what value. Message 0 is the only one
     * posted or removed, by scheduleHideSystemUi and on focus loss.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            hideSystemUi()
        }
    }

    private var savedSystemUiVisibility: Int = 0
    private var savedCutoutMode: Int = 0
    private lateinit var decorView: View

    /**
     * Gaining focus hides the bars again after 300 ms. Losing focus cancels any pending hide, so
     * the bars stay visible while another window is on top.
     */
    private val focusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        if (hasFocus) {
            scheduleHideSystemUi(300)
        } else {
            handler.removeMessages(0)
        }
    }

    private var _binding: FullScreenImageViewerBinding? = null
    private val binding get() = _binding!!

    private val hostActivity: AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }

    /**
     * onActivityCreated also calls this directly with the starting position, so the title and the
     * listener are in sync before any swipe.
     */
    override fun onPageSelected(position: Int) {
        this.position = position
        updateTitle()
        listener.onPositionChanged(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both arguments are required and throw if they are absent. items must be assigned before
        // the onPageSelected call below, because updateTitle reads it.
        items = arguments?.items ?: throw IllegalArgumentException("Couldn't find expected items argument")
        position = arguments?.position ?: throw IllegalArgumentException("Couldn't find expected position argument")
        supportSelection = arguments?.supportSelection ?: false

        hostActivity.setSupportActionBar(binding.toolbar)
        hostActivity.supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
        }

        onPageSelected(position)
        // This local list shadows the field. Success items contribute their protoElement, and
        // Failure pictures become ArticleElement.Image with a null second argument.
        val items = when (val itemsGuid = this.items) {
            is Outcome.Success -> (itemsGuid.value as List<PickerElement>).map { it.protoElement }
            is Outcome.Failure -> (itemsGuid.value as List<Picture>).map { ArticleElement.Image(it, null) }
        }
        val adapter = PhotoPagerAdapter(hostActivity.applicationContext, items) {
            toggleSystemUi()
        }
        binding.pager.adapter = adapter
        binding.pager.currentItem = position
        binding.pager.addOnPageChangeListener(this)
        binding.closeButton.setOnClickListener { listener.onClose() }

        binding.shareButton.setOnClickListener { onFullScreenButtonClick() }
        binding.shareButton.visibility = View.VISIBLE
        binding.selectedImage.visibility = View.INVISIBLE

        // The current cutout mode is saved before switching to short edges so that onDetach can
        // put it back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
           savedCutoutMode = hostActivity.window.attributes.layoutInDisplayCutoutMode
            WindowLayoutBinder.setCutoutMode(hostActivity.window.attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        }
        // This is captured before showSystemUi changes the flags, so it is the activity's own
        // state that onDetach writes back.
        savedSystemUiVisibility = decorView.systemUiVisibility
        showSystemUi()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement the listener, or attaching throws. decorView is cached
        // here because onActivityCreated and the focus handler use it later.
        listener = context as? FullScreenImageViewerListener ?: throw ClassCastException("$context must implement FullScreenImageViewerFragmentListener")

        decorView = hostActivity.window.decorView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FullScreenImageViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val screenName: String
        get() = CommonConst.ANALYTICS_VALUE_SCREEN_PHOTO_BROWSER

    override fun onDestroyView() {
        // The focus listener and the pending hide are removed before the binding is cleared, so no
        // delayed hide runs for a fragment that has no view.
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusChangeListener)
        handler.removeMessages(0)
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Restores what onActivityCreated saved, which undoes the short-edges cutout and the
        // immersive flags on the host activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowLayoutBinder.setCutoutMode(hostActivity.window.attributes, savedCutoutMode)
        }
        decorView.systemUiVisibility = savedSystemUiVisibility
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.requestApplyInsets(view)

        view.viewTreeObserver?.addOnWindowFocusChangeListener(focusChangeListener)
    }

    private fun updateTitle() {
        val size = when (val currentItems = items) {
            is Outcome.Success -> (currentItems.value as List<*>).size
            is Outcome.Failure -> (currentItems.value as List<*>).size
        }
        // With a single picture the counter text is left as it is. Otherwise it shows the
        // one-based page and the total; for example, position 0 of 5 passes "1" and "5".
        if (size > 1) {
            binding.imageCountText.text = getString(StringResourceIds.pictures_title, (position + 1).toString(), size.toString())
        }
    }

    private fun scheduleHideSystemUi(delayMillis: Int) {
        // Removing first keeps at most one hide pending, so repeated focus gains restart the delay
        // instead of stacking.
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, delayMillis.toLong())
    }

    private fun toggleSystemUi() {
        // The hide-navigation bit decides the state: when it is clear the bars are showing, so
        // they get hidden.
        if (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0) {
            hideSystemUi()
        } else {
            showSystemUi()
        }
    }

    private fun hideSystemUi() {
        hostActivity.supportActionBar?.hide()
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun showSystemUi() {
        hostActivity.supportActionBar?.show()
        // The layout flags stay set when showing, so content stays laid out behind the bars and
        // does not shift when they toggle.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    private fun shareCurrentImage() {
        // Looks up the current page by the tag "TAG" plus its index, for example "TAG2" for the
        // third page. If no view carries that tag, nothing happens.
        val childView = binding.pager.findViewWithTag<View>("TAG" + binding.pager.currentItem)
        if (childView != null) {
            val editImage = childView.findViewById<PhotoView>(ViewIds.pager_photos_fullscreen)
            val image = editImage.drawable
            if (image != null) {
                    ShareImageTask(hostActivity)
                        .withPreExecute {
                            binding.loadingView.show()
                        }
                        .withPostExecute {
                            binding.loadingView.hide()
                        }
                        .execute(image)
            } else {
                // A page with no drawable gets feedback only when the device is offline. When
                // online, the button does nothing.
                if (!DeviceUtils.isOnline(hostActivity)) {
                    ToastHelper.makeToast(hostActivity, DrawableRes.icon_nowifi, getString(StringResourceIds.main_offline)).show()
                }
            }
        }
    }

    private fun onFullScreenButtonClick() {
        shareCurrentImage()
    }

}
