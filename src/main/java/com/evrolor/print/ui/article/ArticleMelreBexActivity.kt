/*
 * Lets the user pick article pictures and hands the chosen picture guids back to the caller. Lists
 * do not travel in the intent itself: the extras carry DataRegistry keys, one for the available
 * pictures and an optional one for a preselection, and the result is put under EXTRA_SELECTED_PICS
 * through DataRegistry.registerIfNotNull. initPreCreate sets the selection limit and seeds the
 * view model with the preselected pictures. showSourceFragment turns the available pictures into
 * picker elements for the child fragment, and refreshContent reads the view model's selection back
 * out. createIntent writes the extras that the private Intent extension properties read.
 */
package com.evrolor.print.ui.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.evrolor.common.CommonConst
import com.google.android.material.snackbar.Snackbar
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.ArticlePictureItem
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.ui.melrebex.source.ArticleElementSourceFragment
import extras.SerializableIntentExtra
import extras.NullableParcelableIntentExtra
import extras.NullableBooleanIntentExtra
import extras.NullableStringIntentExtra
import extras.RequiredStringIntentExtra
import app.remoteimage.ImageElementsHelper
import javax.inject.Inject
import app.picker.inject.ArticleMelreBexBaseActivity
import app.picker.inject.ImagePickerViewModel
import app.res2.StringResourceIds
import app.res2.ViewIds
import app.picker.SourceType
import app.ui.DataRegistry
import app.ui.addFragment
import ui.extensions.setGone

class ArticleMelreBexActivity : ArticleMelreBexBaseActivity() {

    override val viewModel: ImagePickerViewModel by viewModels()

    @Inject
    lateinit var imageElementsHelper: ImageElementsHelper

    /**
     * Runs once the done button's metadata wait is over: the picked guids go back to the caller.
     */
    override fun refreshContent() {
        val data = Intent().apply {
            val selection = viewModel.selectedElements
                .map { (it.protoElement.image as KnownPicture).guid }
            putExtra(
                CommonConst.EXTRA_SELECTED_PICS,
                DataRegistry.registerIfNotNull(selection)
            )
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun initPreCreate() {
        // A missing extra falls back to MaxElementCount.Infinite. The maxQuantity property in the
        // companion writes this same key.
        val maxSelectCount: MaxElementCount =
            intent.getParcelableExtra<MaxElementCount>(CommonConst.EXTRA_MAX_SELECT_COUNT)
                ?: MaxElementCount.Infinite

        val limit = maxSelectCount
        // The limit is set before the preselected elements below are marked.
        viewModel.setMaxElementCount(limit)

        @Suppress("UNCHECKED_CAST")
        val existingIds: List<String>? = intent.extraSelectedPicturesKey?.let { DataRegistry.registry[it] } as List<String>?
        val picturePreSelection = existingIds?.map { imageElementsHelper.findKnownPicture(it) } ?: ArrayList()
        val startingElements: List<PickerElement> =
            picturePreSelection.map { PickerElement(false, false, viewModel.defaultStyle, it) }
        viewModel.updateElements(startingElements)

        // The source selector list is always hidden here.
        findViewById<View>(ViewIds.rv_source_selector).setGone()
    }

    override fun showSourceFragment(elementSource: SourceType) {
        // The pictures key is a required extra, and the cast throws if the registry holds nothing
        // for it.
        @Suppress("UNCHECKED_CAST")
        val elements =
            DataRegistry.registry[intent.extraPicturesKey] as List<ArticlePictureItem>

        // Each element takes its high-resolution flag from the source item and its picture from
        // the helper's lookup by guid.
        val pickerElements: List<PickerElement> = elements.map {
            PickerElement(
                false,
                it.isHighResolution,
                viewModel.defaultStyle,
                imageElementsHelper.findKnownPicture(it.guid)
            )
        }
        // Booleans sort with true above false, and the sort is stable. For example, [A false, B
        // true, C false] becomes [B, A, C].
        val sortedPickerElements = pickerElements.sortedByDescending { it.isSelected }
        val fragment = ArticleElementSourceFragment.newInstance(sortedPickerElements)
        supportFragmentManager.addFragment(fragment, ViewIds.fl_child_fragment_container)
    }

    /**
     * For example, a tracking property "cover" yields {"picker_type": "cover"}, and a null
     * property yields an empty map.
     */
    override fun getChildFragmentMap(): Map<String, String> =
        intent.useCase.trackingProperty
            ?.let { mapOf("picker_type" to it) } ?: emptyMap()

    override fun observeViewModel() {
        // Only the calendar-cover use case shows a hint. A Limited count of 1 builds the message
        // with "1". An Infinite or absent limit leaves the message null, so no Snackbar appears.
        if (intent.useCase == ExtraPicturesPickerContract.ArticleElementType.CALENDAR_COVER) {
            val message = when (val maxSelectCount = intent.maxQuantity) {
                is MaxElementCount.Limited -> getString(
                    StringResourceIds.picturechooser_calendar_cover_maximum_cover,
                    maxSelectCount.elementCount.toString()
                )
                else -> null
            }
            message?.let {
                Snackbar.make(binding.cardSelect, it, Snackbar.LENGTH_SHORT)
                    .setAnchorView(binding.cardSelect)
                    .show()
            }
        }
    }

    companion object {

        /**
         * These extension properties read and write intent extras under fixed keys. They are
         * private, so createIntent is the only way callers can set them.
         */
        private var Intent.useCase: ExtraPicturesPickerContract.ArticleElementType by SerializableIntentExtra("UseCase")

        private var Intent.maxQuantity: MaxElementCount? by NullableParcelableIntentExtra(CommonConst.EXTRA_MAX_SELECT_COUNT)

        private var Intent.extraPicturesKey: String by RequiredStringIntentExtra(CommonConst.EXTRA_PICTURES)

        private var Intent.extraSelectedPicturesKey: String? by NullableStringIntentExtra(CommonConst.EXTRA_SELECTED_PICS)

        private var Intent.allowEmptySelection: Boolean? by NullableBooleanIntentExtra("extra_picker_allow_empty_selection")

        fun createIntent(
            context: Context,
            extraPicturesKey: String,
            selectionKey: String?,
            useCase: ExtraPicturesPickerContract.ArticleElementType,
            maxQuantity: MaxElementCount,
            allowEmptySelection: Boolean
        ): Intent {
            return Intent(context, ArticleMelreBexActivity::class.java).apply {
                this.extraPicturesKey = extraPicturesKey
                this.extraSelectedPicturesKey = selectionKey
                this.useCase = useCase
                this.maxQuantity = maxQuantity
                this.allowEmptySelection = allowEmptySelection
            }
        }
    }
}
