/*
 * An abstract screen that hosts a picker for images or other elements, with one fragment per
 * source type. onCreate reads the picker mode, source, album focus and camera flags from the
 * launching intent into the view model. It then subscribes to the view model's event streams,
 * which drive vibration, shake animations, loading, filters, duplicate toasts and the done card.
 * Source fragments are shown and hidden by a tag taken from the source's tracking label, so each
 * source is created once and reused. The done card's colors and title are refreshed through
 * setSelectionChanged whenever the selection, the source or the custom done action changes.
 */
package com.evrolor.image.ui.melrebex

import analytics.SessionEndReason
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.helpers.PluralFormatter
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.MelreBexSessionInfo
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import com.evrolor.image.ui.melrebex.map.MapElementSearchFragment
import com.evrolor.image.ui.melrebex.source.ArticlesSourceFragment
import com.evrolor.image.ui.melrebex.source.DropSourceFragment
import com.evrolor.image.ui.melrebex.source.ElementSourceFragment
import com.evrolor.image.ui.melrebex.source.GooglePhotosSourceFragment
import com.evrolor.image.ui.melrebex.source.TalretorSourceFragment
import com.evrolor.image.ui.melrebex.source.SystemFolderSourceFragment
import databinding.ActivityElementPickerBinding
import extensions.hide
import extensions.isViewVisible
import extensions.setVisible
import extras.BooleanIntentExtra
import extras.SerializableIntentExtra
import extras.StoredObjectIntentExtra
import picker.AlbumFocusNew
import picker.BackDropClickListener
import app.picker.PickerMode
import app.picker.SourceType
import res.R
import sources.ElementSourceAdapter
import util.BackStackBehavior
import util.VibratorHelper
import util.dpToPx
import util.logDebug
import util.replaceFragment
import viewer.FullScreenImageViewerFragment
import widgets.ToastHelper
import javax.inject.Inject

/**
 * Generic element picker wrapper view that allows the loading of element source fragments.
 * The class takes care of managing the user interface surrounding the source fragments
 * and managing the interactions between the two.
 */
abstract class MelreBexActivity<VM : MelreBexViewModel> : BaseActivity(), LifecycleObserver {
    /**
     * Intent extra keys with delegated Intent properties. elementSource and albumFocus are public
     * vars so callers can set them when building the launch intent; the others can only be read,
     * and only inside this class.
     */
    companion object {
        private val EXTRA_ELEMENT_SOURCE = SerializableIntentExtra("extra_element_source")
        private val EXTRA_ELEMENT_PICKER_MODE = SerializableIntentExtra("extra_element_picker_mode")
        private val EXTRA_ALLOW_EMPTY_SELECTION = BooleanIntentExtra("extra_picker_allow_empty_selection")
        private val EXTRA_ALBUM_FOCUS = StoredObjectIntentExtra("extra_album_focus")
        private val EXTRA_OPEN_CAMERA = BooleanIntentExtra("extra_open_camera")

        /**
         * Fallback used when neither the saved state nor the intent supplies a source.
         */
        val defaultElementSource = SourceType.INDEX_SYSTEM_FOLDER
        val defaultPickerMode = PickerMode.IMAGE

        var Intent.elementSource: SourceType? by EXTRA_ELEMENT_SOURCE
        /**
         * onCreate does not read this property; it parses the mode by hand using the same key
         * string.
         */
        private val Intent.melreBexMode: PickerMode? by EXTRA_ELEMENT_PICKER_MODE
        private val Intent.allowEmptySelection: Boolean? by EXTRA_ALLOW_EMPTY_SELECTION
        var Intent.albumFocus: AlbumFocusNew? by EXTRA_ALBUM_FOCUS
        private val Intent.openCamera: Boolean? by EXTRA_OPEN_CAMERA
    }

    @Inject lateinit var featureFlagsProvider: FeatureFlagProvider
    @Inject lateinit var vibrator: VibratorHelper
    @Inject lateinit var profileRepo: ProfileRepo<OwnUserProfile>
    lateinit var binding: ActivityElementPickerBinding
    /**
     * Loaded once on first use, and shared by the done card, the filter view callback and views
     * passed through shakeViewEvent.
     */
    val shakeAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.shake) }
    val imageSyncHelper: ImageSyncHelper get() = viewModel.imageSyncHelper
    /**
     * Starts true and is set false on the first duplicatesFoundEvent, so the duplicates toast
     * appears at most once per activity instance.
     */
    private var duplicatesInfoShown = true

    abstract val viewModel: VM

    /**
     * onBeforeSetup runs after the content view is set and old fragments are cleared, but before
     * the view model is configured. onAfterSetup runs after the backdrop exists and before the
     * initial, unanimated setSelectionChanged(false).
     */
    open fun onBeforeSetup() {}
    open fun onAfterSetup() {}
    open fun getAnalyticsParams(): Map<String, Any>? = null

    abstract fun onLoadingComplete()

    /**
     * Vertical offset for toasts, so they sit above the done card: the card's height plus 32 dp
     * converted to pixels. It is only the dp part if the card has not been measured yet.
     */
    val filterCardOffset: Int get() = binding.cardDone.height + dpToPx(32)

    // region Lifecycle of the view, initialization
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityElementPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Removes every fragment the fragment manager restored, so showSourceFragment recreates
        // source fragments instead of finding stale ones by tag. commitNow makes the removal
        // finish before any new fragment is added.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { fragment ->
            transaction.remove(fragment)
        }
        transaction.commitNow()

        // Observes the whole process's lifecycle, not just this activity's, so onEnterBackground
        // fires when the app as a whole stops. onDestroy removes the observer again.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        onBeforeSetup()

        // Initialize the viewmodel
        viewModel.run {
            // The configuration fields are assigned before selectElementSource is called.
            openCamera = intent.openCamera
            albumFocus = intent.albumFocus

            // The mode may arrive as a serialized PickerMode or as its name string; a string such
            // as "IMAGE" is matched against the entry names. A missing or unknown name yields null
            // from firstOrNull and falls back to defaultPickerMode.
            val intentExtra = intent.getSerializableExtra("extra_element_picker_mode")
            melreBexMode = (intentExtra as? PickerMode)
                ?: intent.getStringExtra("extra_element_picker_mode").let { modeName ->
                    PickerMode.entries.firstOrNull { it.name == modeName }
                }
                ?: defaultPickerMode
            // A missing extra means an empty selection is not allowed.
            allowEmptySelection = intent.allowEmptySelection ?: false
            // Source precedence is saved instance state first (so recreation keeps the current
            // tab), then the intent extra, then defaultElementSource.
            selectElementSource(
                savedInstanceState?.getSerializable(
                    "state_element_source"
                ) as? SourceType
                    ?: intent.elementSource ?: defaultElementSource
            )
        }

        // Output a log message
        logDebug("MelreBexFlow", "MelreBexViewModel Config")
        logDebug("MelreBexFlow", "Albumfocus: ${viewModel.albumFocus}")
        logDebug("MelreBexFlow", "melreBexMode ${viewModel.melreBexMode}")
        logDebug("MelreBexFlow", "allowEmptySelection ${viewModel.allowEmptySelection}")
        logDebug("MelreBexFlow", "element picker source ${intent.elementSource ?: defaultElementSource}")

        // Each event handler acts only when getContentIfNotHandled returns non-null, so an event
        // that has already been consumed does not vibrate or shake again.
        viewModel.shakeDoneButtonEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                vibrator.vibrate()
                startCardAnimation()
            }
        }

        viewModel.invalidSelectionEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                vibrateAndAnimate()
            }
        }

        viewModel.shakeViewEvent.observe(this) { event ->
            val view = event.getContentIfNotHandled()
            if (view != null) {
                startShake(view)
            }
        }

        // true shows the loading UI and false hides it; an already handled event (null) changes
        // nothing.
        viewModel.loadingEvent.observe(this) { event ->
            val isLoading = event.getContentIfNotHandled()
            if (isLoading != null) {
                if (isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }

        viewModel.openFullScreenViewerEvent.observe(this) { event ->
            if (event?.getContentIfNotHandled() != null) {
                replaceWithFullScreenViewer()
            }
        }

        viewModel.loadingCompleted.observe(this) { onLoadingComplete() }

        // Track that the PictureChooser has been opened
        trackingHelper.trackScreen("PictureChooser", getAnalyticsParams())

        // When the done card is visible but still has zero height, the filter button's visibility
        // update is deferred by 500 ms; otherwise it is applied at once. Either way the button
        // shows only for a non-empty filter list.
        viewModel.filters.observe(this) { filters ->
            binding.viewFilter.setFilters(filters!!)
            if (binding.cardDone.isViewVisible() && binding.cardDone.height == 0) {
                binding.btnFilter.postDelayed({
                    binding.btnFilter.setVisible(filters.isNotEmpty())
                }, 500)
            } else {
                binding.btnFilter.setVisible(filters.isNotEmpty())
            }
        }

        // Every source change is tracked, recorded as the session's last action, shows the
        // matching fragment and closes the backdrop.
        viewModel.elementSource.observe(this) { source ->
            trackingHelper.trackEvent("button", source.trackingLabel)
            viewModel.sessionInfo.lastActionBeforeEnd = MelreBexSessionInfo.LastAction.changed_source
            showSourceFragment(source!!)
            backDropClickListener.close()
        }

        viewModel.selectionChanged.observe(this) {
            setSelectionChanged()
        }

        // The toast needs the duplicates filter to be active and the flag still set. The flag is
        // cleared on the first event regardless, so a first event while the filter is off also
        // suppresses later toasts.
        viewModel.duplicatesFoundEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                if (binding.viewFilter.isDuplicatesFilterActive() && duplicatesInfoShown) {
                    ToastHelper.showToast(
                        this,
                        getString(R.string.picturechooser_duplicates_info_message),
                        filterCardOffset,
                        1
                    )
                }
                duplicatesInfoShown = false
            }
        }

        binding.btnFilter.setOnClickListener { backDropClickListener.toggle() }
        // elementSource must hold a value by this point, or the !! throws. Tapping a source
        // selects it in the view model and scrolls the horizontal list to that index.
        binding.rvSources.adapter =
            ElementSourceAdapter(
                viewModel.elementSource.value!!,
                profileRepo,
                featureFlagsProvider
            ) { index, elementSource ->
                viewModel.selectElementSource(elementSource)
                binding.rvSources.scrollToPosition(index)
            }
        binding.rvSources.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A custom done action, if set, wins: its pair's second element is invoked. Without one, a
        // valid selection finishes and an invalid one is reported to the view model.
        binding.cardDone.setOnClickListener {
            viewModel.customDoneAction.value?.let { await ->
                await.second()
            } ?: if (viewModel.isSelectionValid()) {
                viewModel.finishSelection()
            } else {
                viewModel.notifyInvalidSelection()
            }
        }

        // The done text switcher cross-fades old and new titles over 200 ms each.
        val inAnimation: Animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        inAnimation.duration = 200
        binding.tsDone.inAnimation = inAnimation

        val outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        outAnimation.duration = 200
        binding.tsDone.outAnimation = outAnimation

        binding.viewFilter.setup(this, viewModel) {
            vibrator.vibrate()
            it.startAnimation(shakeAnimation)
        }

        // When filters are hidden, the fragment manager's last fragment is removed synchronously
        // before the filter view itself is hidden.
        viewModel.filtersVisibleEvent.observe(this) { event ->
            val isVisible = event.getContentIfNotHandled()
            if (isVisible != null) {
                if (!isVisible) {
                    supportFragmentManager.beginTransaction().remove(
                        supportFragmentManager.fragments.last()
                    ).commitNow()
                }
                binding.viewFilter.setFiltersVisible(isVisible)
            }
        }

        // Any change to the custom done action recolors the card with animation and retitles it.
        viewModel.customDoneAction.observe(this) {
            setSelectionChanged(true)
        }

        setupBackDrop()
        onAfterSetup()
        setSelectionChanged(false)
    }

    /**
     * Fires on the process lifecycle's ON_STOP and ends the session with session_ended, unlike
     * tryFinish, which ends it with cancel.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        viewModel.endSession(SessionEndReason.session_ended)
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Stores the current source under the key onCreate reads back, so the same source is restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.elementSource.value?.let {
            outState.putSerializable("state_element_source", it)
        }
    }

    /**
     * Adds the full-screen viewer to the main container with a named back-stack entry;
     * onBackPressed pops it through super.
     */
    private fun replaceWithFullScreenViewer() {
        replaceFragment(
            FullScreenImageViewerFragment.newInstance(),
            R.id.fl_main_container,
            BackStackBehavior.Add("ReplaceFullScreenImageViewerFragment"),
            false
        )
    }

    /**
     * Gray text on a light gray card when there is no custom action and the selection is invalid;
     * otherwise white text on the current source's done color. colors[0] is the text color and
     * colors[1] the card background.
     */
    open fun setSelectionChanged(isAnimate: Boolean = true) {
        val colors = if (viewModel.customDoneAction.value == null && !viewModel.isSelectionValid()) {
            listOf(
                R.color.middle_gray,
                R.color.very_light_gray
            )
        } else {
            listOf(
                R.color.white,
                viewModel.elementSource.value!!.doneButtonColorRes
            )
        }
        animateCardBackground(isAnimate, colors[0], colors[1])
        updateTitle()
    }

    /**
     * Hides the visible source fragment, then shows the one tagged with the new source's tracking
     * label, or adds a new one if none exists. The selection colors are refreshed because the done
     * color depends on the source.
     */
    open fun showSourceFragment(elementSource: SourceType) {
        val transaction = supportFragmentManager.beginTransaction()

        // Hide the currently visible source fragment
        supportFragmentManager.fragments.firstOrNull {
            // Only the first visible source fragment found is hidden.
            it.isVisible && it is ElementSourceFragment
        }?.let {
            transaction.hide(it)
        }

        // Reuse the fragment already added for this source, otherwise create a new one.
        val existingFragment = supportFragmentManager.findFragmentByTag(
            elementSource.trackingLabel
        ) as? ElementSourceFragment

        if (existingFragment == null) {
            // The when covers each SourceType, so adding a source type needs a branch here.
            val newFragment = when (elementSource) {
                SourceType.INDEX_SYSTEM_FOLDER -> SystemFolderSourceFragment.newInstance()
                SourceType.INDEX_GOOGLE_PHOTOS -> GooglePhotosSourceFragment.newInstance()
                SourceType.INDEX_TALRETOR -> TalretorSourceFragment.newInstance()
                SourceType.INDEX_DROP -> DropSourceFragment.newInstance()
                SourceType.INDEX_ARTICLES -> ArticlesSourceFragment.newInstance()
            }
            transaction.add(
                R.id.fl_child_fragment_container,
                newFragment, elementSource.trackingLabel
            )
        } else {
            transaction.show(existingFragment)
        }
        // commit is asynchronous, so the fragment is attached after this method returns, unlike
        // the commitNow calls in onCreate.
        transaction.commit()
        setSelectionChanged(true)
    }

    /**
     * Creates the backdrop behavior.
     */
    fun setupBackDrop() {
        val viewModel = viewModel
        backDropClickListener = BackDropClickListener(
            this,
            viewModel,
            binding.viewFilter,
            binding.cardChildFragmentContainer,
            binding.ivBack,
            binding.viewOverlay,
            AccelerateDecelerateInterpolator(),
            trackingHelper,
            ::tryFinish
        )
        binding.ivBack.setOnClickListener(backDropClickListener)
    }

    /**
     * The text color is set on the switcher's next view, the one updateTitle's setText will bring
     * in, so the new title fades in already colored. The background animates from the card's
     * current color to the target.
     */
    open fun animateCardBackground(isAnimate: Boolean, foregroundColorId: Int, backgroundColorId: Int) {
        (binding.tsDone.nextView as TextView).setTextColor(ContextCompat.getColor(this, foregroundColorId))
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            binding.cardDone.cardBackgroundColor.defaultColor,
            ContextCompat.getColor(this, backgroundColorId)
        )
        // A zero duration makes the card jump straight to the target color.
        animator.duration = if (isAnimate) 300L else 0L
        animator.addUpdateListener { animatorUpdate -> updateCardBackgroundColor(animatorUpdate) }
        animator.start()
    }

    private fun updateCardBackgroundColor(animator: ValueAnimator) {
        binding.cardDone.setCardBackgroundColor(animator.animatedValue as Int)
    }

    open fun startCardAnimation() {
        binding.cardDone.startAnimation(shakeAnimation)
    }

    private fun startShake(view: View) {
        view.startAnimation(shakeAnimation)
    }

    open fun vibrateAndAnimate() {
        vibrator.vibrate()
        startCardAnimation()
    }

    open fun tryFinish() {
        viewModel.endSession(SessionEndReason.cancel)
        finish()
    }

    /**
     * Title priority: the custom action's label, then an empty title with the card hidden, then a
     * "selected of max" counter, then plain continue text when an empty selection is allowed.
     * Otherwise the continue text is followed by " | 3 " and the plural form for 3 when three
     * elements are selected.
     */
    open fun updateTitle() {
        val text = when {
            viewModel.customDoneAction.value != null -> viewModel.customDoneAction.value!!.first
            viewModel.isDoneButtonHidden() -> {
                binding.cardDone.hide()
                ""
            }
            // The counter needs a Limited count with showCounter set and a max above 1; a max of 1
            // falls through to the continue branches.
            viewModel.maxElementCount.let { it is MaxElementCount.Limited && it.showCounter && it.max > 1 } ->
                (viewModel.maxElementCount as? MaxElementCount.Limited)?.let {
                    getString(
                        R.string.picturechooser_titleview_picture_selected,
                        viewModel.selectedElements.size,
                        it.max
                    )
                }
            viewModel.selectedElements.isEmpty() && viewModel.allowEmptySelection -> getString(R.string.main_continue)
            else -> getString(R.string.main_continue) + " | " + "${viewModel.selectedElements.size} " + PluralFormatter.format(
                this,
                R.string.entry_photo, R.string.entry_photos, viewModel.selectedElements.size
            )
        }
        binding.tsDone.setText(text)
    }
    // endregion

    // region Back navigation
    override fun onBackPressed() {
        // Back depends on the topmost fragment: the full-screen viewer pops normally, and map
        // search resets the backdrop and closes the search. Anything else goes to the backdrop
        // listener, which was given tryFinish at setup.
        when (val fragment = supportFragmentManager.fragments.lastOrNull()) {
            is FullScreenImageViewerFragment -> {
                super.onBackPressed()
            }
            is MapElementSearchFragment -> {
                backDropClickListener.reset()
                fragment.closeSearch()
            }
            else -> backDropClickListener.handleBackPress()
        }
    }
    // endregion

    private lateinit var backDropClickListener: BackDropClickListener
}
