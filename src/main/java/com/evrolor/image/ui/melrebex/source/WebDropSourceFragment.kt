/*
 * Presents a shareable drop link as a picture source. refreshSource copies the mode into the view
 * model, observes the link and the empty signal, and then starts loading the link. Each non-null
 * link is stored so that the shared toolbar action can read it later. That action, onLinkOpened
 * and requestAccess send the link to the system share sheet, while onLinkUnavailable copies it to
 * the clipboard instead. Both paths record the same analytics label and flag the picker event as
 * having shared the link.
 */
package com.evrolor.image.ui.melrebex.source

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.res2.DrawableRes
import app.res2.StringResourceIds
import app.share.SnackbarHelper
import app.ui.DimensionUtils
import app.ui.ShareHelper
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.ProductMelreBexEvent
import extras.NullableStringBundleExtra
import injection.InjectableWebDropSourceFragment
import java.text.NumberFormat
import ui.extensions.setGone
import ui.extensions.show

class WebDropSourceFragment : InjectableWebDropSourceFragment() {

    companion object {

        private val OPEN_ALBUM_EXTRA_KEY = NullableStringBundleExtra("extra_open_album_with_id")
        /**
         * Extension property backed by the bundle delegate, so newInstance can write the album id
         * into the arguments under OPEN_ALBUM_EXTRA_KEY.
         */
        private var Bundle.openAlbumWithId: String? by OPEN_ALBUM_EXTRA_KEY

        fun newInstance(
            openAlbumWithId: String? = null
        ) = WebDropSourceFragment().apply {
            arguments = Bundle().apply {
                this.openAlbumWithId = openAlbumWithId
            }
        }
    }

    private val webDropViewModel: ImageMelreBexViewModel by viewModels()

    override val sourceViewModel: ImageMelreBexViewModel
        get() {
            return webDropViewModel
        }

    /**
     * Starts as null, so the "WebDropEmpty" screen is tracked at most once per fragment instance.
     */
    private var webDropEmptyTracked: Boolean? = null
    private var currentLink: String? = null
    /**
     * Reads currentLink when clicked, not when created, so the action always shares the latest
     * link and does nothing before one arrives.
     */
    private val shareClickAction = { val link = currentLink; if (link != null) onLinkOpened(link) }

    private fun onLinkChanged(link: String?) {
        // Null emissions return early, so currentLink and the adapter keep the last valid link.
        link ?: return
        currentLink = link
        adapter.familyName = link
        sourceViewModel.refreshElements()
    }

    private fun addWebDropSource(hasItems: Unit) {
        // While hidden, no action is published; onHiddenChanged publishes it once the fragment is
        // shown again.
        if (isHidden) return

        val name = getString(StringResourceIds.picturechooser_webdrop_title)
        viewModel.emitCustomAction(name to shareClickAction)
    }

    override fun requestAccess() {
        sourceViewModel.elementsLiveData.value?.let { onLinkOpened(it) }
    }


    override fun onLinkOpened(link: String) {

        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, "share_webdrop_link")
        viewModel.pickerEvent.apply {
            hasSharedWebdropLink = true
            lastActionBeforeEnd = ProductMelreBexEvent.PickerAction.shared_webdrop_link
        }

        ShareHelper.share(requireActivity(), null, link)
    }

    override fun refreshSource() {
        sourceViewModel.melreBexMode = viewModel.melreBexMode
        // Both observers are bound to viewLifecycleOwner, so this must run after the view exists.
        sourceViewModel.elementsLiveData.observe(viewLifecycleOwner, Observer { onLinkChanged(it) })
        sourceViewModel.emptyLiveData.observe(viewLifecycleOwner, Observer { addWebDropSource(it) })
        sourceViewModel.loadDropLink()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return

        // Elvis binds tighter than ==, so this reads (size ?: 0) == 0; a null error list counts as
        // no errors.
        if (sourceViewModel.errors.value?.size ?: 0 == 0) {
            // Runs only once a link has loaded, which satisfies the non-null requirement in
            // updateEmptyState.
            sourceViewModel.elementsLiveData.value?.let { updateEmptyState(true) }
            viewModel.emitCustomAction(getString(StringResourceIds.picturechooser_webdrop_title) to shareClickAction)
        }
    }

    override fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            if (webDropEmptyTracked != true) {
                trackingHelper.trackScreen("WebDropEmpty")
                webDropEmptyTracked = true
            }
            // The !! throws if no link has loaded yet, so an empty state needs a link first.
            val link = sourceViewModel.elementsLiveData.value!!
            showPermissionButton(link)
            binding.recyclerView.setGone()
        } else {
            binding.pickerPermissionDrop.container.setGone()
            binding.recyclerView.show()
        }
        // Runs in both branches, so the generic empty view stays hidden and the drop instructions
        // or the list show instead.
        binding.emptyGroup.setGone()
    }

    override fun onPostViewCreated() {
        viewModel.pickerEvent.hasSharedWebdropLink = false

        // Locale-aware formatting shows the step numbers in local digits, for example "1." in
        // English.
        val numberFormat = NumberFormat.getInstance()
        binding.pickerPermissionDrop.apply {
            text1.text = "${numberFormat.format(1L)}."
            text2.text = "${numberFormat.format(2L)}."
            text3.text = "${numberFormat.format(3L)}."
            warning.setTitleAndIcon(
                StringResourceIds.photo_picker_family_friends_whatsapp_info_title,
                DrawableRes.icon_warning
            )
            warning.setOnClickListener { showWhatsAppInfo(it) }
        }
    }

    private fun showWhatsAppInfo(anchor: View) {
        SnackbarHelper.show(
            context = requireContext(),
            text = getString(StringResourceIds.photo_picker_family_friends_whatsapp_info_description),
            duration = Toast.LENGTH_LONG,
            gravity = Gravity.TOP,
        )
    }

    /**
     * Same tracking and event flags as onLinkOpened, but it copies the link to the clipboard and
     * confirms with a short snackbar placed 96dp up from the bottom.
     */
    override fun onLinkUnavailable(link: String) {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, "share_webdrop_link")
        viewModel.pickerEvent.apply {
            hasSharedWebdropLink = true
            lastActionBeforeEnd = ProductMelreBexEvent.PickerAction.shared_webdrop_link
        }

        ShareHelper.copyToClipboard(requireActivity(), null, link).also {
            SnackbarHelper.show(
                context = requireContext(),
                text = getString(StringResourceIds.referral_snackbar_copied),
                bottomMargin = DimensionUtils.dpToPx(requireContext(), 96),
                duration = Toast.LENGTH_SHORT
            )
        }
    }
}
