/*
 * Shows the book themes in an expanded bottom sheet, locked to portrait while it is open, and
 * renders them with a ListAdapter. The themes come from the BookViewModel shared with the
 * activity. onViewCreated wires the adapter callbacks, observes themesState and dismissEvent,
 * sizes the content container to the sheet's parent, and then calls loadThemes. Each state goes to
 * handleUiState, which either toggles the loading view or submits the list and scrolls to the top,
 * or shows an error alert that closes the sheet. Deferred runnables share a BooleanRef flag with a
 * lifecycle observer, so they do nothing once the view lifecycle is destroyed.
 */
package com.evrolor.print.ui.article.book.themes

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseActivity

import bottomsheet.BaseBottomSheetFragment
import bottomsheet.KeepMyTextDialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.image.utils.ImageLoader
import com.evrolor.print.beans.BookThemeListModel
import com.evrolor.print.ui.article.book.BookViewModel

import databinding.FragmentBookThemesBinding
import databinding.ItemThemeBinding

import com.evrolor.common.Event

import extensions.expand
import extensions.visibleIf

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import model.QuanoRioResponse

import resource.ThemesUiState

import resources.R

import analytics.TrackingHelper

class QuanoRioBottomSheetFragment : BaseBottomSheetFragment() {

  @Inject
  lateinit var trackingHelper: TrackingHelper

  @Inject
  lateinit var imageUtil: ImageLoader

  @Inject
  lateinit var profileRepo: ProfileRepo<OwnUserProfile>

  /**
   * Scoped to the host activity, so applyTheme and loadThemes act on state the activity also
   * holds, and that state outlives this sheet.
   */
  private val viewModel: BookViewModel by activityViewModels()

  private lateinit var adapter: ThemesAdapter

  private var _binding: FragmentBookThemesBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws
   * because _binding is null.
   */
  private val binding get() = _binding!!

  companion object {
    fun newInstance(): QuanoRioBottomSheetFragment = QuanoRioBottomSheetFragment()
  }

  /**
   * The base dialog is cast to BottomSheetDialog; a different dialog type would throw here. expand
   * is applied as the dialog is created.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
      expand()
    }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The portrait lock set here is replaced in onDismiss with full-sensor rotation.
    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    _binding = FragmentBookThemesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Cleared before super so no reference to the destroyed view hierarchy is kept.
    _binding = null
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    trackingHelper.trackScreen("QuanoRio")

    binding.closeButton.setOnClickListener {
      dismissSheet()
    }

    // The RecyclerView's own size doesn't depend on its items, so content changes don't force it
    // to re-measure itself.
    binding.rvThemes.setHasFixedSize(true)
    binding.rvThemes.layoutManager = LinearLayoutManager(requireContext())

    // showSurvey is read once here and fixed for this adapter. Applying a theme only calls the
    // view model, and the adapter changes rows only when a new list is submitted.
    adapter = ThemesAdapter(
      imageUtil = imageUtil,
      showSurvey = profileRepo.isThemesSurveyEnabled(),
      onThemeSelected = { theme ->
        val dialog = KeepMyTextDialogFragment.newInstance(theme)
        dialog.show(parentFragmentManager, dialog.tag)
      },
      onThemeApplied = { theme ->
        viewModel.applyTheme(theme.id)
        trackingHelper.trackEvent("button", "book_theme_applied", mapOf("theme_id" to theme.id))
      },
      onThemeCustomize = { theme ->
        Toast.makeText(requireContext(), "${theme.title} customized", Toast.LENGTH_SHORT).show()
      },
      onSurveyClicked = {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
          // The survey link comes from a string resource and opens through an ACTION_VIEW intent.
          data = android.net.Uri.parse(getString(R.string.book_preview_settings_themes_survey_link))
        }
        startActivity(intent)
      },
    )
    binding.rvThemes.adapter = adapter

    // Both observers are bound to viewLifecycleOwner, so the handlers, which read binding, stop
    // along with the view.
    viewModel.themesState.observe(viewLifecycleOwner) { handleUiState(it) }
    viewModel.dismissEvent.observe(viewLifecycleOwner) { handleDismiss(it) }

    // Both casts assume the root sits in the sheet view, whose parent is a ViewGroup; another
    // hierarchy would throw.
    val bottomSheet = binding.root.parent as ViewGroup
    val bottomSheetParent = bottomSheet.parent as ViewGroup
    val lifecycle = viewLifecycleOwner.lifecycle
    // If the parent already has a settled layout, its height is copied at once. Otherwise
    // ViewHeightRunnable copies it from a later pass of the message queue.
    if (ViewCompat.isLaidOut(bottomSheetParent) && !bottomSheetParent.isLayoutRequested) {
      binding.container.updateLayoutParams {
        height = bottomSheetParent.height
      }
    } else {
      // ensure that runnable get skipped if lifecycle is destroyed
      val cancelledRef = Ref.BooleanRef()
      val runnable = ViewHeightRunnable(cancelledRef, bottomSheetParent, this)
      bottomSheetParent.postDelayed(runnable, 0L)
      // On ON_DESTROY the observer sets the shared flag and removes itself, so a runnable that
      // runs later skips the binding access that would throw.
      lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private fun removeObserver() {
          cancelledRef.element = true
          lifecycle.removeObserver(this)
        }
      })
    }

    // Requested only after the observers and the adapter are in place, so the states it produces
    // have somewhere to go.
    viewModel.loadThemes()
  }

  private fun handleUiState(state: ThemesUiState<*>) {
    when (state) {
      is ThemesUiState.Loading -> {
        // Passes 500 as the show delay when cached data exists, and 0 otherwise.
        val delay = if (state.cachedData != null) 500 else 0
        binding.loadingView.show(delay)
      }
      is ThemesUiState.Success -> {
        binding.loadingView.hide()
        // The non-null assertion relies on Success always carrying a QuanoRioResponse. Any other
        // payload type or a null value throws here.
        adapter.submitThemes((state.data!! as QuanoRioResponse).themes)

        val lifecycle = viewLifecycleOwner.lifecycle
        val scrollRunnableCancelledRef = Ref.BooleanRef()
        // After 250 ms the list returns to position 0, unless the user is dragging or the view
        // lifecycle has ended. Each Success posts its own runnable and adds its own observer.
        binding.rvThemes.postDelayed(object : Runnable {
          override fun run() {
            if (!scrollRunnableCancelledRef.element && binding.rvThemes.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
              binding.rvThemes.scrollToPosition(0)
            }
          }
        }, 250L)

        lifecycle.addObserver(object : LifecycleObserver {
          @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
          private fun removeObserver() {
            scrollRunnableCancelledRef.element = true
            lifecycle.removeObserver(this)
          }
        })
      }
      is ThemesUiState.Error -> {
        binding.loadingView.hide()
        // The callback given to showAsAlert dismisses the sheet, so an error ends with the sheet
        // closed.
        state.error.showAsAlert(requireActivity() as BaseActivity) {
          dismissSheet()
        }
      }
    }
  }

  private fun handleDismiss(result: Event<Unit>) {
    // Only non-null content dismisses; an event whose content was already taken does nothing.
    result.getContentIfNotHandled()?.let { dismissSheet() }
  }

  private fun dismissSheet() {
    // Allowing state loss lets the dismiss go ahead after the activity has saved its state, where
    // plain dismiss would throw.
    dismissAllowingStateLoss()
  }

  /**
   * Reads fragment.binding only when run, and checks the flag first, because binding throws once
   * _binding has been cleared.
   */
  private class ViewHeightRunnable(
    private val cancelled: Ref.BooleanRef,
    private val view: View,
    private val fragment: QuanoRioBottomSheetFragment,
  ) : Runnable {
    override fun run() {
      if (!cancelled.element) {
        fragment.binding.container.updateLayoutParams {
          height = view.height
        }
      }
    }
  }

  class ThemesAdapter(
    private val imageUtil: ImageLoader,
    private val showSurvey: Boolean,
    private val onThemeSelected: (BookThemeListModel) -> Unit,
    private val onThemeApplied: (BookThemeListModel) -> Unit,
    private val onThemeCustomize: (BookThemeListModel) -> Unit,
    private val onSurveyClicked: () -> Unit,
  ) :
    ListAdapter<BookThemeListModel, ThemesAdapter.ThemeViewHolder>(ThemeDiffCallback()) {

    class ThemeViewHolder(val binding: ItemThemeBinding) :
      RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
      val binding = ItemThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
      getItem(position).let { theme ->
        with(holder.binding) {
          // Only the first guid is loaded; with an empty list no load starts.
          theme.imageGuids.firstOrNull()?.let { guid ->
            IdentifiedPicture(guid)
              .loadImageAsync(imageUtil, ivBook, ImageLoader.ImageFormat.FORMAT_MOB_PNG)
          }
          tvTitle.text = theme.title
          tvDescription.text = theme.description1

          // Both branches set the same text and two colors, so a recycled holder never keeps
          // values from its previous row.
          if (theme.isSelected) {
            actionText.setText(R.string.book_preview_settings_themes_customize)
            background.setBackgroundColor(ContextCompat.getColor(root.context, R.color.theme_card_active_background))
            ivBook.setBackgroundColor(ContextCompat.getColor(root.context, R.color.theme_card_active_background))
          } else {
            actionText.text = root.context.getString(R.string.book_preview_settings_themes_apply)
            background.setBackgroundColor(ContextCompat.getColor(root.context, R.color.theme_card_inactive_background))
            ivBook.setBackgroundColor(ContextCompat.getColor(root.context, R.color.theme_card_inactive_background))
          }
          card.visibleIf(!theme.isSelected)
          checkIcon.visibleIf(theme.isSelected)
          selectedBadge.visibleIf(theme.isSelected)
          badgeIcon.visibleIf(theme.isSelected)
          badgeText.visibleIf(theme.isSelected)

          selectArea.setOnClickListener {
            // The position is read at click time rather than captured at bind, so the click
            // resolves to the item now at that row.
            onThemeSelected(getItem(holder.bindingAdapterPosition))
          }

          card.setOnClickListener {
            getItem(holder.bindingAdapterPosition)
              .also { theme ->
                if (theme.isSelected) {
                  onThemeCustomize(theme)
                } else {
                  onThemeApplied(theme)
                }
              }
          }

          // Check if this is the last item and show survey UI
          val isLast = position == itemCount - 1
          // Example: with 5 themes, only position 4 shows the survey, and only when showSurvey is
          // true.
          val shouldShowSurvey = isLast && showSurvey

          if (shouldShowSurvey) {
            surveyButton.setOnClickListener {
              onSurveyClicked()
            }
          } else {
            // Clearing the listener stops a recycled holder from opening the survey link from a
            // row that is not last.
            surveyButton.setOnClickListener(null)
          }
          surveyButton.visibleIf(shouldShowSurvey)
          surveyTitle.visibleIf(shouldShowSurvey)
          // The spacer shows for the selected row or the survey row.
          bottomSpacer.visibleIf(theme.isSelected || shouldShowSurvey)
        }
      }
    }

    fun submitThemes(items: List<BookThemeListModel>) {
      submitList(items)
    }

    class ThemeDiffCallback : DiffUtil.ItemCallback<BookThemeListModel>() {
      /**
       * Rows match by id, but their contents are compared only by isSelected, so a changed title
       * or image with the same id doesn't rebind the row.
       */
      override fun areItemsTheSame(oldItem: BookThemeListModel, newItem: BookThemeListModel): Boolean =
        oldItem.id == newItem.id

      override fun areContentsTheSame(oldItem: BookThemeListModel, newItem: BookThemeListModel): Boolean =
        oldItem.isSelected == newItem.isSelected
    }
  }
}
