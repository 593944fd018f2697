/*
 * Lets the user pick one emoji as a sticker from a grid grouped by category, with a row of
 * category tabs that follows the scroll position. The sticker text comes in through the fragment
 * arguments and is kept in a StickerElement, which the host reads back through getStickerElement
 * and isStickerValid. Once the view exists, the adapter and grid are set up, and only then is the
 * view model's category list observed and loading launched. Each delivered list is sorted, handed
 * to the adapter and turned into tabs. Emoji taps toggle the selection and tell the host listener
 * to refresh its save button, while tab taps and scrolling keep the highlighted tab and the grid
 * position in step.
 */
package com.evrolor.print.ui.article.elements

import app.calendar.ui.EmojiPickerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evrolor.common.CommonConst
import com.evrolor.print.beans.elements.Sticker
import app.ui.binding3.StickerPackBinding
import app.ui.binding3.StickersElementBinding
import app.article.inject.StickerEditFragmentBase
import app.article.inject.EmojiViewModel
import app.journal.element.StickerElement
import print.model.EmojiCategory
import extras.NullableParcelableBundleExtra
import kotlin.math.max
import app.resources3.ColorResourceIds
import app.resources6.StringIds
import app.resources3.ViewIds
import app.ui.FragmentUtils

class StickerEditFragment : StickerEditFragmentBase<StickerElement>(),
    EmojiPickerAdapter.OnEmojiSelectedListener {

    // EmojiViewModel takes the context its catalogue is read from, which the default factory can't hand in.
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory { initializer { EmojiViewModel(requireContext().applicationContext) } }).get(EmojiViewModel::class.java)
    }

    private lateinit var stickerElement: StickerElement
    private var _binding: StickersElementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws NullPointerException if a
     * late callback reads the view outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: EmojiPickerAdapter

    override val screenName: String = CommonConst.ANALYTICS_VALUE_SCREEN_STICKER_EDIT

    /**
     * Builds one tab without attaching it, since populateCategories adds it to llStickerPacks. The
     * category name is stored as a tag and read back by the click handler here and by
     * highlightCategory to tell tabs apart.
     */
    private fun createCategoryTab(inflater: LayoutInflater, category: EmojiCategory): StickerPackBinding {
        val stickerTabBinding = StickerPackBinding.inflate(inflater, binding.llStickerPacks, false)
        stickerTabBinding.stickerLayout.tag = category.name
        stickerTabBinding.stickerIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, category.categoryIcon))
        stickerTabBinding.root.setOnClickListener {
            val categoryName = it.tag as EmojiCategory.EmojiCategoryName
            highlightCategory(categoryName)
            // When the adapter has no position for this name, the tab is still highlighted but the
            // grid stays where it is.
            adapter.findCategoryPosition(categoryName)?.let { position ->
                scrollToPosition(position)
            }
        }
        return stickerTabBinding
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid built in
     * setupGrid. NO_POSITION (-1), returned when nothing is laid out, becomes null.
     */
    private fun getFirstVisibleIndex(): Int? = (binding.rvStickers.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()
            .takeIf { it >= 0 }

    override fun onRangeChanged(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        listener.onDateSet(year, monthOfYear, dayOfMonth)
    }

    fun getStickerElement(): StickerElement = stickerElement

    private fun setupGrid(initPosition: Int? = null) {
        // There are never fewer than five columns: a helper result of 3 gives 5 columns, and a
        // result of 8 gives 8.
        val columns = max(5, FragmentUtils.getScreenWidthDp(mActivity, 76))
        binding.rvStickers.layoutManager = GridLayoutManager(mActivity, columns).apply {
            // Category headers span the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A header takes all columns so each category starts on a fresh row; every emoji
                // takes one span.
                override fun getSpanSize(position: Int): Int = if (adapter.isCategoryPosition(position)) columns else 1
            }
        }
        (binding.rvStickers.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvStickers.adapter = adapter
        // Only the rebuild in onConfigurationChanged passes a position, so the grid laid out for
        // the new width reopens at the item that was first visible.
        if (initPosition != null) {
            scrollToPosition(initPosition)
        }
    }

    override fun onRangeRemoved(hour: Int, min: Int) {
        listener.onTimeSet(hour, min)
    }

    private fun populateCategories(categories: List<EmojiCategory>) {
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        categories.forEach { category ->
            val layoutTab = createCategoryTab(inflater, category).root
            binding.llStickerPacks.addView(layoutTab)
        }
        // The stored text becomes the adapter's selection only when the element validates;
        // otherwise no emoji is marked.
        adapter.setSelectedSymbol(if (stickerElement.validate()) stickerElement.text else null)
        listener.updateSaveButton()
        // When the starting sticker is found in a section, its tab is highlighted and the grid
        // jumps to its position.
        adapter.findStickerSection(stickerElement.text)?.let { match ->
            highlightCategory(match.categorySection.emojiCategory.name)
            scrollToPosition(match.position)
        }
        // On each scroll, the tab of the category holding the first visible item is highlighted,
        // so the tab row follows the grid.
        binding.rvStickers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                getFirstVisibleIndex()?.let {
                    highlightCategory(adapter.getCategoryAt(it).name)
                }
            }
        })
    }

    /**
     * Puts the item at the top edge with no offset, then moves the list one more pixel with a
     * smooth scroll.
     */
    private fun scrollToPosition(position: Int) {
        (binding.rvStickers.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0)
        binding.rvStickers.smoothScrollBy(0, 1)
    }

    // Shows the selection marker only on the tab of the given category
    private fun highlightCategory(categoryName: EmojiCategory.EmojiCategoryName) {
        // Before the categories have loaded, or for a name not among them, this returns without
        // touching any marker.
        val categories = viewModel.categories.value ?: return
        val category = categories.firstOrNull { it.name == categoryName } ?: return
        for (i in 0 until binding.llStickerPacks.childCount) {
            binding.llStickerPacks.getChildAt(i).let {
                // INVISIBLE rather than GONE keeps the marker's space in every tab, so the row
                // does not shift as the highlight moves.
                it.findViewById<View>(ViewIds.v_selected).visibility =
                    if ((it.tag as EmojiCategory.EmojiCategoryName) == category.name) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    fun isStickerValid(): Boolean = stickerElement.validate()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The column count depends on the screen width, so the layout manager is rebuilt, and the
        // first visible item is passed on so the place is kept.
        setupGrid(getFirstVisibleIndex())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mActivity.supportActionBar?.setTitle(getString(StringIds.main_sticker))
        // A missing argument bundle or a null sticker starts the editor with empty text.
        stickerElement = StickerElement(arguments?.sticker?.text ?: "")
        _binding = StickersElementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An invalid starting sticker gets a white background and a visible grid; a valid one
        // instead refreshes the host's save button at once.
        if (!stickerElement.validate()) {
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(mActivity, ColorResourceIds.white))
            binding.rvStickers.visibility = View.VISIBLE
        } else listener.updateSaveButton()
        adapter = EmojiPickerAdapter(this)
        adapter.setHasStableIds(true)
        setupGrid()
        // Each delivered list is sorted by the ordinal of the category name before the adapter and
        // the tabs receive it, so the order does not depend on how the view model lists them.
        viewModel.categories.observe(viewLifecycleOwner) { list ->
            val sortedCategories = list.sortedBy { it.name.ordinal }
            adapter.setCategories(sortedCategories)
            populateCategories(sortedCategories)
        }

        viewModel.launchLoad()
    }

    override fun onEmojiSelected(position: Int, emoji: EmojiCategory.Emoji) {
        // The selection is read before it changes. With A selected, tapping A sets the text to
        // empty and the selection to null, while tapping B sets both to B.
        stickerElement.text = if (adapter.getSelectedSymbol() == emoji.symbol) "" else emoji.symbol

        adapter.setSelectedSymbol(
            if (adapter.getSelectedSymbol() != null) {
                if (adapter.getSelectedSymbol() == emoji.symbol) null else emoji.symbol
            } else emoji.symbol
        )
        // The whole list is rebound so the old and new marks both redraw, and with change
        // animations turned off in setupGrid they redraw without animating.
        adapter.notifyDataSetChanged()
        listener.updateSaveButton()
    }

    companion object {
        private val STICKER_EXTRA_KEY = NullableParcelableBundleExtra<Sticker>("EXTRA_STICKER")

        /**
         * Bundle property stored under EXTRA_STICKER through the delegate; newInstance writes it
         * and onCreateView reads it.
         */
        var Bundle.sticker: Sticker? by STICKER_EXTRA_KEY

        fun newInstance(sticker: Sticker?) = StickerEditFragment().apply {
            arguments = Bundle().apply {
                this.sticker = sticker
            }
        }
    }
}
