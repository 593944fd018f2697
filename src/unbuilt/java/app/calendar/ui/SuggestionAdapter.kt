/*
 * Feeds a RecyclerView with one smart-suggestion progress snapshot at a time, laid out as a
 * progress header, an optional survey card, a title row and one row per suggestion. updateItems
 * rebuilds the whole row list from each snapshot. After the first load, DiffUtil works out which
 * rows changed. onCreateViewHolder and onBindViewHolder switch on view types 0 to 3, which
 * getItemViewType gives to each item subclass. The expanded and paused flags live in the adapter
 * and are read again each time the header binds. Clicks and pause or resume requests go back to
 * the caller through the constructor callbacks.
 */
package app.calendar.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.SuggestionItemBinding
import app.ui.binding3.SuggestionProgressItemBinding
import app.ui.binding3.SuggestionSurveyItemBinding
import app.ui.binding3.SuggestionTitleBinding
import com.evrolor.image.beans.SmartSuggestionModel
import app.data.image.SmartSuggestionProgress
import extensions.requireActivity
import extensions.requireParentActivity
import extensions.setVisible
import app.image.glide.ImageUtil
import kotlinx.coroutines.launch
import app.media.PaletteExtractor
import app.resources3.ColorResourceIds
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.share.SnackbarHelper
import app.share2.PluralFormatter

class SuggestionAdapter(
    private val imageUtil: ImageUtil,
    paused: Boolean,
    private val onSuggestionClicked: (SmartSuggestionModel) -> Unit,
    private val onSuggestionsPausedResumed: (paused: Boolean) -> Unit,
    private val onSuggestionSurveyClicked: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copied into every new Header built by updateItems, and pushed into the existing header by
     * setExpanded.
     */
    private var expanded = false
    /**
     * Read only while the header binds. The header's resume listeners clear it before they call
     * onSuggestionsPausedResumed(false).
     */
    private var paused = paused

    /**
     * Holds the survey card that is bound for SuggestionItem.Hidden rows (view type 1).
     */
    inner class FooterViewHolder(val binding: SuggestionSurveyItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: SuggestionProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TitleViewHolder(val binding: SuggestionTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SuggestionViewHolder(val binding: SuggestionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Once updateItems has run, index 0 is always a Header, followed by an optional Hidden, one
     * Title and then the suggestions.
     */
    private val items: MutableList<SuggestionItem> = mutableListOf()

    /**
     * Changes only the header row, in place, and redraws that one row. This matters because
     * DiffCallback ignores isExpanded when it compares headers.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        /**
         * Before the first updateItems there is no header to change, so the flag is only stored
         * for the header built later.
         */
        if (items.isEmpty()) return
        (items[0] as SuggestionItem.Header).isExpanded = expanded
        notifyItemChanged(0)
    }

    /**
     * Only stores the flag and notifies nothing, so the header shows it the next time it binds.
     */
    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /**
     * Each call throws away the previous rows and rebuilds them from the snapshot. It throws
     * NullPointerException if ratio is null.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(smartSuggestionProgress: SmartSuggestionProgress) {
        // On the first load there is nothing to diff against, so the whole list is announced as
        // changed.
        if (items.isEmpty()) {
            items.add(SuggestionItem.Header(smartSuggestionProgress.ratio!!, expanded, smartSuggestionProgress.timeLeftInSeconds))
            appendProgressTitle(smartSuggestionProgress)
            items.addAll(smartSuggestionProgress.suggestions.map { SuggestionItem.Suggestion(it) })
            notifyDataSetChanged()
        } else {
            // The snapshot must be copied before clear(). DiffCallback keeps list references, and
            // without the copy the old and new lists would be the same emptied list.
            val oldList = items.toList()
            items.clear()
            items.add(SuggestionItem.Header(smartSuggestionProgress.ratio!!, expanded, smartSuggestionProgress.timeLeftInSeconds))
            appendProgressTitle(smartSuggestionProgress)
            items.addAll(smartSuggestionProgress.suggestions.map { SuggestionItem.Suggestion(it) })
            // The diff runs synchronously on the calling thread, against the rebuilt items list
            // itself.
            DiffUtil.calculateDiff(DiffCallback(oldList, items)).dispatchUpdatesTo(this)
        }
    }

    /**
     * Adds the survey card and the title after the header.
     */
    private fun appendProgressTitle(newItems: SmartSuggestionProgress) {
        // The survey card appears only when progress is exactly 1.0 and at least one suggestion
        // exists. A finished search with no results therefore gives exactly two rows, Header and
        // Title, which the header and title binding use to spot the empty result.
        if (newItems.ratio == 1.0f && newItems.suggestions.isNotEmpty()) {
            items.add(SuggestionItem.Hidden)
        }
        items.add(SuggestionItem.Title(newItems.ratio!!))
    }

    override fun getItemCount() = items.size

    /**
     * These numbers must match the branches in onCreateViewHolder and onBindViewHolder, or both
     * throw IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SuggestionItem.Header -> 0
            is SuggestionItem.Hidden -> 1
            is SuggestionItem.Title -> 2
            is SuggestionItem.Suggestion -> 3
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Find type of corresponding item and bind it
        when (getItemViewType(position)) {
            0 -> {
                // A Header always gets a HeaderViewHolder, because onCreateViewHolder builds
                // holders from this same view type.
                holder as HeaderViewHolder
                val item = items[position] as SuggestionItem.Header

                holder.binding.let {
                    // The progress card, bar, pause button and subtitle are shown only while
                    // progress is not exactly 1.
                    setVisible(it.cardProgress, item.progress != 1f || items.size <= 1)
                    setVisible(it.viewProgress, item.progress != 1f)

                    // Set progress
                    setVisible(it.ivPauseResume, item.progress != 1f)
                    setVisible(it.tsProgressSubTitle, item.progress != 1f)
                    // Turns the 0..1 ratio into a bar value. For example, 0.42 becomes 42.
                    val progress = (item.progress * 100).toInt()
                    // A bar still at 0 jumps straight to the value, as on a fresh holder. After
                    // that, changes animate over 250 ms.
                    if (it.viewProgress.progress == 0)
                        it.viewProgress.progress = progress
                    else
                        ObjectAnimator.ofInt(it.viewProgress, "progress", progress).setDuration(250).start()

                    // Set pause/resume button
                    it.cardProgress.setOnClickListener(null)
                    // The default is a pause request. The paused branch below replaces it, and the
                    // card's listener is cleared first so a stale resume handler cannot fire.
                    it.ivPauseResume.setOnClickListener {
                        onSuggestionsPausedResumed(true)
                    }
                    // While paused, tapping either the button or the whole card resumes.
                    if (paused) {
                        it.ivPauseResume.setImageResource(DrawableIds.icon_chevron_right)
                        it.ivPauseResume.setOnClickListener {
                            // The local flag is set before the callback, so a rebind caused by the
                            // callback already shows the running state.
                            paused = false
                            onSuggestionsPausedResumed(false)
                        }
                        it.cardProgress.setOnClickListener {
                            paused = false
                            onSuggestionsPausedResumed(false)
                        }
                        // The paused title and subtitle are joined with a space into one subtitle
                        // line.
                        it.tsProgressSubTitle.setText(
                            listOf(
                                context.getString(StringIds.shop_smart_suggestions_paused_state_title),
                                context.getString(StringIds.shop_smart_suggestions_paused_state_subtitle)
                            ).joinToString(" ")
                        )
                    } else {
                        // With progress at 1, a list size of 2 means header and title only, so no
                        // suggestions were found. A larger list means the survey card and
                        // suggestions are present.
                        if (item.progress == 1f && items.size == 2) {
                            it.tvProgressTitle.setText(StringIds.shop_smart_suggestions_no_results_state_subtitle)
                        } else if (item.progress == 1f && items.size > 2) {
                            it.tvProgressTitle.setText(StringIds.smart_suggestions_active_search_description)
                        } else {
                            it.ivPauseResume.setImageResource(DrawableIds.icon_more)
                            // Passes both the singular and the plural string, each formatted with
                            // the count, to PluralFormatter.selectAndStrip. If there is no count,
                            // it falls back to the generic searching text.
                            if (item.badgeCount != null) {
                                it.tsProgressSubTitle.setText(
                                    PluralFormatter.selectAndStrip(
                                        context.getString(
                                            StringIds.smart_suggestions_active_search_searching_time_1,
                                            item.badgeCount
                                        ),
                                        context.getString(
                                            StringIds.smart_suggestions_active_search_searching_time_n,
                                            item.badgeCount
                                        ),
                                        item.badgeCount,
                                    )
                                )
                            } else {
                                it.tsProgressSubTitle.setText(context.getString(StringIds.shop_smart_suggestions_searching_state_title))
                            }
                        }
                    }
                    // The animation is started or reset only when its running state differs from
                    // what isExpanded asks for, so repeated binds do not restart it.
                    if (item.isExpanded) {
                        if (!it.lavLoading.isAnimating)
                            // Posting delays the call until the view's message queue runs, which
                            // is after the current bind.
                            it.lavLoading.post { playHeaderAnimation(it) }
                    } else {
                        if (it.lavLoading.isAnimating)
                            it.lavLoading.post { resetHeaderAnimation(it) }
                    }
                }
            }

            1 -> {
                // Only the survey click is wired. The row shows no per-item data.
                holder as FooterViewHolder

                // Set clicks
                holder.binding.cardFeedback.setOnClickListener {
                    onSuggestionSurveyClicked()
                }
            }

            2 -> {
                holder as TitleViewHolder
                val item = items[position] as SuggestionItem.Title
                holder.binding.let {
                    // The not-found text shows under the same condition the header uses for "no
                    // results": progress 1 and only two rows.
                    setVisible(
                        it.notFoundText,
                        item.value == 1f && items.size == 2
                    )
                }
            }

            3 -> {
                holder as SuggestionViewHolder
                val item = items[position] as SuggestionItem.Suggestion
                val suggestion = item.suggestion
                holder.binding.let {
                    it.titleText.text = suggestion.title
                    it.subtitleText.text = suggestion.subTitle
                    val url = suggestion.coverUri
                    // Loads the cover into the image view. A second load below fetches the same
                    // URI as a bitmap for colour extraction.
                    imageUtil.loadUriSizedDefaults(
                        suggestion.coverUri,
                        it.iv,
                    )
                    // The listener looks up the suggestion when clicked, not when bound, so it
                    // follows the row's current position.
                    it.rootCard.setOnClickListener { handleSuggestionClick(holder, it) }
                    // The coroutine runs in the hosting activity's scope, so it is not tied to
                    // this holder and can finish after the row has been rebound.
                    val activityScope = requireParentActivity(it.card) ?: it.card.context.requireActivity()
                    activityScope.launch {
                        val drawable = imageUtil.loadSuspend(url, ImageUtil.ImageFormat.FORMAT_MOB)
                        // Skip the result if the row now shows another suggestion or was recycled.
                        val boundPosition = holder.bindingAdapterPosition
                        // After the suspend call, the holder may have been recycled (NO_POSITION)
                        // or bound to a different suggestion. In either case, painting would put
                        // another item's image and colours on it.
                        if (boundPosition == RecyclerView.NO_POSITION ||
                            (items.getOrNull(boundPosition) as? SuggestionItem.Suggestion)?.suggestion != suggestion
                        ) return@launch
                        // A null drawable gives a null bitmap, which clears the image view.
                        val bitmap = drawable?.let { drawable.toBitmap() }
                        it.iv.setImageBitmap(bitmap)

                        // This colour is passed to PaletteExtractor as the fallback when it cannot
                        // derive one from the bitmap.
                        val defaultColor = ContextCompat.getColor(it.iv.context, ColorResourceIds.papaya)
                        val color = PaletteExtractor.extractPalette(bitmap, defaultColor)
                        // The extracted colour is rebuilt with lightness 0.8, and that lighter
                        // tint is applied to both the outer card and the cover background.
                        val lightColor = PaletteExtractor.withLightness(color, 0.8f)
                        it.card.setCardBackgroundColor(lightColor)
                        it.coverBackgroundCard.setCardBackgroundColor(lightColor)
                    }

                }
            }

            else -> {
                throw IllegalStateException("Unhandled view type:${getItemViewType(position)}")
            }
        }
    }
    private fun handleSuggestionClick(holder: RecyclerView.ViewHolder, view: View) {
        // Throws ClassCastException if the holder is not a SuggestionViewHolder or the row at its
        // position is not a Suggestion.
        val suggestion =
            (items[(holder as SuggestionViewHolder).bindingAdapterPosition] as SuggestionItem.Suggestion).suggestion
        onSuggestionClicked(suggestion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        // Create a new view, which defines the UI of the list item
        return when (itemType) {
            0 -> {
                // One-time setup that does not depend on the data is done here instead of on every
                // bind.
                HeaderViewHolder(
                    SuggestionProgressItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ).apply {

                    // Create link to data policy
                    val str =
                        parent.context.getString(StringIds.smart_suggestions_data_policy)
                    // The span covers the whole data-policy string, with flags 0, so all of it is
                    // underlined.
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        UnderlineSpan(),
                        0,
                        spannableString.length,
                        0
                    )
                    binding.tvDataInfo.text = spannableString
                    // Tapping the underlined text shows the tooltip string in a snackbar rather
                    // than opening anything.
                    binding.tvDataInfo.setOnClickListener {
                        SnackbarHelper.show(
                            parent.context,
                            parent.context.getString(StringIds.smart_suggestions_data_policy_tooltip),
                            duration = 1,
                            gravity = 48,
                        )
                    }

                    // Ticker animations
                    val inTicker = AnimationUtils.loadAnimation(
                        parent.context,
                        android.R.anim.fade_in
                    )
                    val outTicker = AnimationUtils.loadAnimation(
                        parent.context,
                        android.R.anim.fade_out
                    )
                    // Both fades are shortened to 200 ms and set on the subtitle switcher, so each
                    // setText call in the header bind fades out the old text and fades in the new.
                    inTicker.duration = 200
                    outTicker.duration = 200
                    binding.tsProgressSubTitle.inAnimation = inTicker
                    binding.tsProgressSubTitle.outAnimation = outTicker
                }
            }

            1 -> {
                FooterViewHolder(
                    SuggestionSurveyItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                TitleViewHolder(
                    SuggestionTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            3 -> {
                SuggestionViewHolder(
                    SuggestionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                throw IllegalStateException("Unhandled view type:$itemType")
            }
        }
    }

    /**
     * Clears the cover background tint, so a reused suggestion row does not keep the previous
     * item's colour before its own palette loads.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        when (holder) {
            is SuggestionViewHolder -> {
                holder.binding.coverBackgroundCard.setCardBackgroundColor(null)
            }
        }
    }

    /**
     * Called only through a post from the header bind, when the row is expanded and idle.
     */
    private fun playHeaderAnimation(binding: SuggestionProgressItemBinding) {
        binding.lavLoading.playAnimation()
    }

    /**
     * Cancelling alone would leave the animation on its current frame, so it is also set back to
     * frame 0 for the next play.
     */
    private fun resetHeaderAnimation(binding: SuggestionProgressItemBinding) {
        binding.lavLoading.cancelAnimation()
        binding.lavLoading.setFrame(0)
    }

    /**
     * Compares two snapshots of the row list.
     */
    class DiffCallback(
        private val listOld: List<SuggestionItem>,
        private val listNew: List<SuggestionItem>,
    ) : DiffUtil.Callback() {
        /**
         * There is at most one Header, one Hidden and one Title per list, so matching the type is
         * enough for them. Suggestions match by rangeId, so a suggestion with the same rangeId at
         * a new index counts as moved instead of removed and added.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = listOld[oldItemPosition]
            val newItem = listNew[newItemPosition]
            return when (oldItem) {
                is SuggestionItem.Hidden -> newItem is SuggestionItem.Hidden
                is SuggestionItem.Title -> newItem is SuggestionItem.Title
                is SuggestionItem.Header -> newItem is SuggestionItem.Header
                is SuggestionItem.Suggestion -> newItem is SuggestionItem.Suggestion &&
                    newItem.suggestion.rangeId == oldItem.suggestion.rangeId
            }
        }

        /**
         * Decides whether a matched row must be rebound. Rows of different types never match.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = listOld[oldItemPosition]
            val newItem = listNew[newItemPosition]
            return if (oldItem is SuggestionItem.Hidden && newItem is SuggestionItem.Hidden) {
                true
            } else if (oldItem is SuggestionItem.Title && newItem is SuggestionItem.Title) {
                // Title contents compare by ratio, so a change in its ratio rebinds the row.
                oldItem.value == newItem.value
            } else if (oldItem is SuggestionItem.Header && newItem is SuggestionItem.Header) {
                // Progress and badgeCount are compared for the Header. Changes to isExpanded
                // alone trigger no rebind here.
                oldItem.progress == newItem.progress && oldItem.badgeCount == newItem.badgeCount
            } else if (oldItem is SuggestionItem.Suggestion && newItem is SuggestionItem.Suggestion) {
                // Relies on SmartSuggestionModel equality. Any difference it reports rebinds the
                // row, which starts a new cover load.
                oldItem.suggestion == newItem.suggestion
            } else {
                false
            }
        }

        /**
         * Old size comes from the copied snapshot, and new size from the rebuilt list.
         */
        override fun getOldListSize() = listOld.size

        override fun getNewListSize() = listNew.size
    }

    companion object
}
