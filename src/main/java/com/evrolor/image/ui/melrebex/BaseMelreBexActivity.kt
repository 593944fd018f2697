/*
 * Runs a picker screen where the user chooses elements from one of several sources, using a
 * backdrop, a filter card and a select card. onCreate clears leftover fragments, copies the intent
 * extras (open camera, album focus, mode, empty-selection flag, source) into the view model, then
 * registers LiveData observers that drive shaking, the loading dialog, fragment swaps and the
 * select card's text and colour. A source change flows from the source adapter to
 * viewModel.setElementSource, then to the elementSourceLive observer, which calls
 * showSourceFragment to hide the visible source fragment and show or add the one tagged for the
 * new source. Subclasses supply the view model, the tracking properties, extra observers and the
 * refresh action. When the whole process stops, the picker is completed with session_ended.
 */
package com.evrolor.image.ui.melrebex

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.callbacks.SourceAdapter
import app.base.BaseActivity
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.ProductMelreBexEvent
import com.evrolor.image.ui.melrebex.map.MapElementSearchFragment
import com.evrolor.image.ui.melrebex.source.ArticleAlbumElementSourceFragment
import com.evrolor.image.ui.melrebex.source.ElementSourceFragment
import com.evrolor.image.ui.melrebex.source.GooglePhotosFragment
import com.evrolor.image.ui.melrebex.source.TalretorSourceFragment
import com.evrolor.image.ui.melrebex.source.SystemPhotoPickerFragment
import com.evrolor.image.ui.melrebex.source.WebDropSourceFragment
import app.gallery.ResultAction
import app.gallery.UserProfileRepository
import app.ui.binding2.MelreBexBinding
import extras.SerializableIntentExtra
import extras.NullableBooleanIntentExtra
import javax.inject.Inject
import app.share.SnackbarHelper
import app.picker.AbstractMelreBexViewModel
import app.picker.ElementSelection
import app.picker.PickerMode
import app.picker.SourceType
import app.picker.PickerTransitionController
import app.res2.AnimResources
import app.res2.ColorResources
import app.res2.StringResourceIds
import app.res2.ViewIds
import app.data.image.SmartImageSyncHelper
import app.share2.PluralFormatter
import app.ui.BackStackConfig
import app.ui.Logger
import app.ui.VibratorHelper
import app.ui.dpToPx
import app.ui.replaceFragmentInActivity
import app.imagepicker.elements.PhotoBrowserFragment
import ui.extensions.isVisible
import ui.extensions.setGone
import ui.extensions.setVisible

abstract class BaseMelreBexActivity : BaseActivity(), LifecycleObserver {

  @Inject lateinit var vibrator: VibratorHelper
  /**
   * Assigned only in setupBackdrop; onBackPressed, the source observer and the filter card click
   * all depend on it.
   */
  private lateinit var backDropClickListener: PickerTransitionController
  @Inject lateinit var profileRepo: UserProfileRepository
  @Inject lateinit var featureFlagsProvider: FeatureFlagsProvider

  lateinit var binding: MelreBexBinding

  /**
   * One lazily loaded instance is shared by the select card, single views and the filter view's
   * shake callback.
   */
  val shakeAnimation: Animation by lazy {
    AnimationUtils.loadAnimation(this, AnimResources.shake)
  }

  /**
   * Cleared on the first consumed duplicates event, whether or not the snackbar showed, so the
   * hint appears at most once per activity instance.
   */
  private var showDuplicatesInfo = true

  val smartImageSyncHelper: SmartImageSyncHelper
    get() = viewModel.smartImageSyncHelper

  /**
   * Hook run in onCreate after leftover fragments are removed and before the intent extras reach
   * the view model.
   */
  open fun initPreCreate() {}

  abstract val viewModel: AbstractMelreBexViewModel

  /**
   * Passed as the screen properties when the picker screen is tracked in onCreate.
   */
  abstract fun getChildFragmentMap(): Map<String, String>

  abstract fun observeViewModel()

  abstract fun refreshContent()

  fun showFullScreenImageViewer() {
    replaceFragmentInActivity(
        PhotoBrowserFragment.newInstance(),
        ViewIds.fl_main_container,
        BackStackConfig.Add("ReplaceFullScreenImageViewerFragment"),
        false)
  }

  /**
   * With no custom action and videos not allowed, gray text goes on a light gray card. Otherwise
   * white text goes on the current source's done colour, which needs elementSourceLive to hold a
   * value. Colours are set before updateTitle so the incoming title view already has its new text
   * colour.
   */
  open fun setSelectionChanged(animated: Boolean = true) {
    val rids =
        if (viewModel.customActionLive.value == null && !viewModel.videoAllowed) {
          listOf(ColorResources.middle_gray, ColorResources.very_light_gray)
        } else {
          listOf(
              ColorResources.white, viewModel.elementSourceLive.value!!.doneButtonColorRes)
        }

    animateButtonColors(animated, rids[0], rids[1])
    this.updateTitle()
  }

  open fun showSourceFragment(elementSource: SourceType) {
    val pickerTransaction = supportFragmentManager.beginTransaction()
    val igm = supportFragmentManager.fragments
    // Only the first visible source fragment is found and hidden, so at most one is expected to be
    // showing.
    val visibleFragment = igm.firstOrNull { item -> item.isVisible && item is ElementSourceFragment }

    if (visibleFragment != null) pickerTransaction.hide(visibleFragment)
    // The tracking label doubles as the fragment tag, so each SourceType must have a distinct
    // label or the wrong fragment would be reused.
    val tag = elementSource.trackingLabel
    val existingFragment =
        supportFragmentManager.findFragmentByTag(tag) as? ElementSourceFragment
    if (existingFragment == null) {
      val targetFragment: ElementSourceFragment =
          when (elementSource) {
            SourceType.INDEX_ARTICLES -> ArticleAlbumElementSourceFragment.newInstance()
            SourceType.INDEX_SYSTEM_FOLDER -> SystemPhotoPickerFragment.newInstance()
            SourceType.INDEX_GOOGLE_PHOTOS -> GooglePhotosFragment.newInstance()
            SourceType.INDEX_TALRETOR -> TalretorSourceFragment.newInstance()
            SourceType.INDEX_DROP -> WebDropSourceFragment.newInstance()
          }
      // The tag stored here is what findFragmentByTag matches the next time the same source is
      // chosen.
      pickerTransaction.add(ViewIds.fl_child_fragment_container, targetFragment, tag)
    } else {
      pickerTransaction.show(existingFragment)
    }

    pickerTransaction.commit()

    // A new source can bring a new done colour, so the card colour and title are recomputed.
    this.setSelectionChanged(true)
  }

  fun setupBackdrop() {
    // The controller gets tryFinish as a callback, so it can cancel and close the picker.
    backDropClickListener =
        PickerTransitionController(
            this,
            viewModel,
            binding.viewFilter,
            binding.cardChildFragmentContainer,
            binding.ivBack,
            binding.viewOverlay,
            AccelerateDecelerateInterpolator(),
            trackingHelper,
            ::tryFinish)
    binding.ivBack.setOnClickListener(backDropClickListener)
  }

  open fun shakeCard() {
    binding.cardSelect.startAnimation(shakeAnimation)
  }

  fun shakeView(view: View) {
    view.startAnimation(shakeAnimation)
  }

  open fun vibrateAndShake() {
    vibrator.vibrateWaveform()
    shakeCard()
  }

  /**
   * The cancel result is recorded before finish() so the view model completes before the activity
   * goes away.
   */
  open fun tryFinish() {
    viewModel.completeWith(ResultAction.cancel)
    finish()
  }

  /**
   * Three cases pick the title. A custom action shows its label. Magic mode hides the card and
   * sets empty text. Otherwise the text follows the count limit. For example, a Limited max with
   * elementCount 3 and two selected elements formats the picture-selected string with 2 and 3,
   * while two selected elements with no such limit give the continue text, then " | 2 ", then the
   * plural photo word.
   */
  open fun updateTitle() {
    val binding = this.binding
    val currentSelection =
        if (viewModel.customActionLive.value != null) {
          viewModel.customActionLive.value!!.first
        } else if (viewModel.magicAvailable) {
          binding.cardSelect.setGone()
          ""
        } else {
          val max = viewModel.maxElementCount
          when {
            max is MaxElementCount.Limited && max.isSingleElement && max.elementCount > 1 -> {
              (viewModel.maxElementCount as? MaxElementCount.Limited)?.let { limited ->
                getString(
                    StringResourceIds.picturechooser_titleview_picture_selected,
                    viewModel.selectedElements.size,
                    limited.elementCount)
              }
            }
            // An empty selection that is allowed shows only the continue text, with no count.
            viewModel.selectedElements.isEmpty() && viewModel.allowEmptySelection -> {
              getString(StringResourceIds.main_continue)
            }
            else -> {
              getString(StringResourceIds.main_continue) +
                  " | " +
                  viewModel.selectedElements.size +
                  " " +
                  PluralFormatter.formatResourcePlural(
                      this,
                      StringResourceIds.entry_photo,
                      StringResourceIds.entry_photos,
                      viewModel.selectedElements.size)
            }
          }
        }
    binding.tsSelection.setText(currentSelection)
  }

  open fun animateButtonColors(animated: Boolean, newTextColor: Int, newFabColor: Int) {

    // Colours the switcher's next view, which is the one that the following setText will bring in.
    val nextView: View = binding.tsSelection.nextView
    (nextView as TextView).setTextColor(ContextCompat.getColor(this, newTextColor))

    // Animates the card background from its current colour to the target colour; a duration of 0
    // jumps straight to the end colour.
    val anim =
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            binding.cardSelect.cardBackgroundColor.defaultColor,
            ContextCompat.getColor(this, newFabColor))
    anim.duration = if (animated) 300L else 0L
    anim.addUpdateListener { animation: ValueAnimator ->
      binding.cardSelect.setCardBackgroundColor(animation.animatedValue as Int)
    }
    anim.start()
  }

  override fun onBackPressed() {
    // Only the most recently added fragment decides what back does.
    val fragment = supportFragmentManager.fragments.lastOrNull()
    when (fragment) {
      is PhotoBrowserFragment -> super.onBackPressed()
      is MapElementSearchFragment -> {
        backDropClickListener.resetBackdrop()
        // From map search, the backdrop is reset and the fragment runs its reveal animation
        // instead of closing.
        fragment.runRevealAnimation()
      }
      else -> backDropClickListener.onToggleClicked()
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = MelreBexBinding.inflate(layoutInflater)

    setContentView(binding.root)

    // Remove all existing fragments
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    // Fragments restored by the system are removed synchronously, so showSourceFragment starts
    // from an empty manager and adds fresh fragments.
    supportFragmentManager.fragments.forEach { fragmentTransaction.remove(it) }
    fragmentTransaction.commitNow()
    // The activity observes the whole process lifecycle, so onEnterBackground fires when the app
    // stops, not when this activity alone stops; the observer is removed in onDestroy.
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    initPreCreate() // custom methods to be called even before restoring the state of the activity

    viewModel.setOpenCamera(intent.openCamera)
    viewModel.setAlbumFocus(intent.albumFocus)

    // the mode may arrive either as the enum itself or as its name
    val melreBexMode =
        intent.getSerializableExtra("extra_element_picker_mode") as? PickerMode
            ?: intent.getStringExtra("extra_element_picker_mode").let { modeName ->
              PickerMode.entries.firstOrNull { it.name == modeName }
            }
            ?: DEFAULT_PICKER_MODE
    viewModel.setMelreBexMode(melreBexMode)

    viewModel.setAllowEmptySelection(intent.allowEmptySelection ?: false)

    // A source saved before recreation wins over the intent's source, which in turn wins over the
    // default.
    val elementSource =
        savedInstanceState?.getSerializable("state_element_source") as? SourceType
            ?: intent.elementSource
            ?: DEFAULT_ELEMENT_SOURCE
    viewModel.setElementSource(elementSource)

    val logTag = "MelreBexFlow"

    Logger.logDebugTagged(logTag, "MelreBexViewModel Config")
    Logger.logDebugTagged(logTag, "Albumfocus: ${viewModel.albumFocus}")
    Logger.logDebugTagged(logTag, "melreBexMode ${viewModel.melreBexMode}")
    Logger.logDebugTagged(logTag, "allowEmptySelection ${viewModel.allowEmptySelection}")
    // Logs the source from the intent, which can differ from a source restored from saved state.
    Logger.logDebugTagged(
        logTag, "element picker source ${intent.elementSource ?: DEFAULT_ELEMENT_SOURCE}")

    // Each event observer acts only when consume() returns non-null.
    viewModel.rejectedSelectionLive.observe(this) { event ->
      if (event.consume() != null) {
        vibrator.vibrateWaveform()
        shakeCard()
      }
    }

    viewModel.maxCountLive.observe(this) { event ->
      if (event.consume() != null) {
        vibrateAndShake()
      }
    }

    viewModel.shakeViewLive.observe(this) { event ->
      val view = event.consume()
      if (view != null) {
        shakeView(view)
      }
    }

    viewModel.loadingLive.observe(this) { event ->
      val showLoading = event.consume()
      if (showLoading != null) {
        if (showLoading) {
          showProgressDialog()
        } else {
          hideProgressDialog()
        }
      }
    }

    viewModel.openImageViewerLive.observe(this) { event ->
      if (event?.consume() != null) {
        showFullScreenImageViewer()
      }
    }

    // Delegates to the subclass each time the refresh LiveData emits.
    viewModel.refreshLive.observe(this) { refreshContent() }

    trackingHelper.trackScreenWithProperties(CommonConst.ANALYTICS_VALUE_SCREEN_PICTURE_CHOOSER, getChildFragmentMap())

    viewModel.filtersLive.observe(this) { filters ->
      binding.viewFilter.setFilters(filters!!)
      // A visible select card with height 0 has not been laid out yet, so showing the filter card
      // waits 500 ms.
      if (binding.cardSelect.isVisible() && binding.cardSelect.height == 0) {
        // the select card is not laid out yet, so wait before toggling the filter card
        binding.cardFilter.postDelayed(
            { binding.cardFilter.setVisible(!filters.isEmpty()) }, 500L)
      } else {
        binding.cardFilter.setVisible(!filters.isEmpty())
      }
    }

    // LiveData delivers to this observer only once the activity is started, which is after
    // setupBackdrop has run at the end of onCreate.
    viewModel.elementSourceLive.observe(this) { source ->
      trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, source.trackingLabel)
      // The source change is recorded as the last picker action before the source fragment is
      // swapped.
      viewModel.pickerEvent.lastActionBeforeEnd =
          ProductMelreBexEvent.PickerAction.changed_source
      showSourceFragment(source!!)
      backDropClickListener.dismissIfOpen()
    }

    viewModel.selectionChangedLive.observe(this) { setSelectionChanged() }

    viewModel.duplicatesLive.observe(this) { event ->
      if (event.consume() != null) {
        if (binding.viewFilter.hasDuplicates() && showDuplicatesInfo) {
          val message = getString(StringResourceIds.picturechooser_duplicates_info_message)
          SnackbarHelper.showMessage(this, message, getCardOffset(), Toast.LENGTH_LONG)
        }
        showDuplicatesInfo = false
      }
    }

    binding.cardFilter.setOnClickListener { backDropClickListener.openFilter() }

    // Non-null here because setElementSource was called above with a value that always falls back
    // to the default.
    val selection: SourceType = viewModel.elementSourceLive.value!!
    val adapter =
        SourceAdapter(selection, profileRepo, featureFlagsProvider) {
            tabId: Int,
            source: SourceType ->
          viewModel.setElementSource(source)
          binding.rvSourceSelector.smoothScrollToPosition(tabId)
        }
    binding.rvSourceSelector.setAdapter(adapter)
    binding.rvSourceSelector.setLayoutManager(
        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))

    // A set selection type runs its own action. Otherwise the click completes the picker, or
    // reports an unsuccessful continue for an empty selection that is not allowed (onDoneClicked).
    binding.cardSelect.setOnClickListener {
      if (viewModel.customActionLive.value != null) {
        viewModel.customActionLive.value!!.second.invoke()
      } else {
        viewModel.onDoneClicked()
      }
    }

    binding.tsSelection.setInAnimation(
        AnimationUtils.loadAnimation(this, android.R.anim.fade_in).apply { duration = 200L })
    binding.tsSelection.setOutAnimation(
        AnimationUtils.loadAnimation(this, android.R.anim.fade_out).apply { duration = 200L })
    binding.viewFilter.init(this, viewModel) { view: View ->
      vibrator.vibrateWaveform()
      view.startAnimation(shakeAnimation)
    }

    viewModel.pictureLive.observe(this) { event ->
      val content = event.consume()
      if (content != null) {
        // A false value removes the last added fragment at once; in either case the filter view's
        // visibility follows the value.
        if (!content) {
          supportFragmentManager
              .beginTransaction()
              .remove(supportFragmentManager.fragments.last())
              .commitNow()
        }
        binding.viewFilter.setVisible(content)
      }
    }

    // A change of custom action switches between the label and the count title and their colours.
    viewModel.customActionLive.observe(this) { setSelectionChanged(true) }

    setupBackdrop()
    observeViewModel()
    // Applies the first colours and title without animation.
    setSelectionChanged(false)
  }

  override fun onDestroy() {
    ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    super.onDestroy()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onEnterBackground() {
    // Ends the picker session whenever the process goes to the background.
    viewModel.completeWith(ResultAction.session_ended)
  }

  public override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // The source is saved only when one is set, for onCreate to read back under the same key.
    val selectedSource = viewModel.elementSourceLive.value

    if (selectedSource != null) {
      outState.putSerializable("state_element_source", selectedSource)
    }
  }

  fun getCardOffset(): Int {
    // Used as the snackbar offset, placing it 32 dp above the select card's current height.
    return binding.cardSelect.height + dpToPx(32)
  }

  companion object {
    val EXTRA_ELEMENT_SOURCE = SerializableIntentExtra<SourceType?>("extra_element_source")
    /**
     * Its key is also read directly in onCreate, both as a serializable and as a string.
     */
    val EXTRA_ELEMENT_PICKER_MODE = SerializableIntentExtra<PickerMode?>("extra_element_picker_mode")
    val EXTRA_PICKER_ALLOW_EMPTY_SELECTION =
        NullableBooleanIntentExtra("extra_picker_allow_empty_selection")
    private val EXTRA_ALBUM_FOCUS = SerializableIntentExtra<ElementSelection?>("extra_album_focus")
    private val EXTRA_OPEN_CAMERA = NullableBooleanIntentExtra("extra_open_camera")

    val DEFAULT_PICKER_MODE = PickerMode.IMAGE
    /**
     * Used when neither saved state nor the intent names a source.
     */
    val DEFAULT_ELEMENT_SOURCE: SourceType = SourceType.INDEX_SYSTEM_FOLDER

    var Intent.elementSource: SourceType? by EXTRA_ELEMENT_SOURCE

    var Intent.melreBexMode: PickerMode? by EXTRA_ELEMENT_PICKER_MODE

    /**
     * Private because only onCreate reads it; null is treated as false.
     */
    private val Intent.allowEmptySelection: Boolean? by EXTRA_PICKER_ALLOW_EMPTY_SELECTION

    var Intent.albumFocus: ElementSelection? by EXTRA_ALBUM_FOCUS

    private val Intent.openCamera: Boolean? by EXTRA_OPEN_CAMERA
  }
}
