/*
 * Shows each article option group as a card in a RecyclerView list, with a nested option list in
 * an expandable area and a header showing either the selected option or the group's own defaults.
 * Selection state lives in optionIds, with one entry per group in list order. submitOptionGroups
 * rebuilds optionIds and swaps it in only when the diff commits, so binding always reads entries
 * by position. Picking an option in a nested list writes optionIds, refreshes the header, shows or
 * hides the warning and reports a copy to the caller. At most one card is tracked as expanded,
 * through expandedHolder, and clicks on another card collapse it.
 */
package com.evrolor.print.adapters

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageSwitcher
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.common.customs.ExpansionLayout
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.utils.ImageLoader
import com.evrolor.print.beans.ArticleOptionGroup
import com.evrolor.print.beans.ArticleOptionWarning

import core.R as coreR

import databinding.ItemArticleOptionGroupBinding

import dimensions.dpToPx

import extensions.fadeIn
import extensions.fadeOut
import extensions.findCoroutineScope
import extensions.hide
import extensions.isShowing
import extensions.lifecycleCoroutineScope
import extensions.show

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pricing.formatPrice

class ArticleOptionGroupAdapter(
    private val activity: Activity,
    private val imageUtil: ImageLoader,
    private val onOptionSelectionChange: (List<String?>, ArticleOptionGroup.OptionGroup) -> Unit,
    private val onOptionLongClick: (Picture) -> Unit,
) :
    ListAdapter<ArticleOptionGroup.OptionGroup, ArticleOptionGroupAdapter.OptionGroupViewHolder>(
        OptionGroupDiffCallback()
    ) {
    private val selectedIds = mutableListOf<String>()
    /**
     * One entry per group at the same adapter position; null means nothing is chosen in that
     * group. It is replaced only inside the submitList commit callback.
     */
    private val optionIds = mutableListOf<String?>()
    /**
     * The card last opened by default or by a click. It is compared with other holders by
     * bindingAdapterPosition, not by identity, so a rebound holder can take its place.
     */
    private var expandedHolder: OptionGroupViewHolder? = null
    /**
     * True when the submitted list has other than exactly one group; with a single group the card
     * is expanded and has no toggle icon.
     */
    private var expandable = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionGroupViewHolder {
        val binding = ItemArticleOptionGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionGroupViewHolder(binding)
    }

    /**
     * Expanded state is carried over first, so the expand and collapse checks below see this
     * holder as the tracked one when it sits at the tracked position.
     */
    override fun onBindViewHolder(holder: OptionGroupViewHolder, position: Int) {
        val group = getItem(position)
        holder.bind(group)

        moveExpandedState(holder)

        // Two options lay out vertically and three or more horizontally; warnings use the same
        // threshold.
        val layoutType = if (group.options.count() < 3) {
            ArticleOptionAdapter.LayoutType.VERTICAL
        } else {
            ArticleOptionAdapter.LayoutType.HORIZONTAL
        }

        val textInAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)
        val textOutAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out)

        textInAnimation.duration = 200
        textOutAnimation.duration = 200

        holder.titleSwitcher.inAnimation = textInAnimation
        holder.titleSwitcher.outAnimation = textOutAnimation
        holder.priceSwitcher.inAnimation = textInAnimation
        holder.priceSwitcher.outAnimation = textOutAnimation
        holder.imageSwitcher.inAnimation = textInAnimation
        holder.imageSwitcher.outAnimation = textOutAnimation

        // The cases are tested in order. A holder that can't expand (a required group with one
        // option) stays collapsed. In a multi-group list, the first required group bound while
        // nothing is tracked opens without animation. A lone group is always expanded.
        when {
            !holder.expandable -> {
                collapseIfNotExpanded(holder)
                holder.iconView.hide()
            }

            expandable -> {
                if (group.isRequired) {
                    if (expandedHolder == null) {
                        holder.expansionOptions.expand(animate = false)
                        holder.iconView.rotationX = 180f
                        expandedHolder = holder
                    } else {
                        collapseIfNotExpanded(holder)
                    }
                } else {
                    collapseIfNotExpanded(holder)
                }

                group.backgroundColor?.let { holder.iconView.setTextColor(it.value) }
                holder.iconView.show()
            }

            else -> {
                expandIfNotExpanded(holder)
                holder.iconView.hide()
            }
        }

        holder.typeView.text = group.title
        // This needs optionIds to already hold an entry for every position, which
        // submitOptionGroups ensures by filling it on commit.
        val optionId = optionIds[position]
        if (optionId == null) {
            holder.iconView.setCFTVText(coreR.string.icon_rounded_plus)
            setOptionGroupImage(holder.imageSwitcher, group.guid)
            holder.titleSwitcher.setText(group.title)
            holder.priceSwitcher.setText(activity.getString(coreR.string.main_optional))
            holder.expansionWarning.collapse(animate = false)
        } else {
            // first throws if the stored id is not among this group's options.
            val option = group.options.first { it.id == optionId }
            setOptionGroupImage(holder.imageSwitcher, option.guid)
            holder.titleSwitcher.setText(option.title)
            holder.priceSwitcher.setText(option.price.formatPrice(activity, true))

            if (holder.iconView.isShowing()) {
                holder.iconView.rotation = -90f
                holder.iconView.setCFTVText(coreR.string.icon_chevron_left)
            }

            val clientMessage = option.clientMessage
            // Vertical (fewer than three options) never shows a warning, matching the early return
            // in showWarning.
            if (clientMessage != null && layoutType != ArticleOptionAdapter.LayoutType.VERTICAL) {
                holder.warningText.text = clientMessage.message
                holder.warningIcon.setCFTVText(clientMessage.icon)

                holder.warningText.setTextColor(clientMessage.colorRGB.value)
                holder.warningIcon.setTextColor(clientMessage.colorRGB.value)
                holder.warningCard.alpha = 1f
                holder.expansionWarning.expand(animate = false)
            } else {
                holder.expansionWarning.collapse(animate = false)
            }

        }

        // The toggle is ignored unless both the list and this group are expandable. Any other
        // tracked card is collapsed, and this holder becomes the tracked one even when it is
        // collapsing.
        holder.cardGroup.setOnClickListener {
            if (!this.expandable) return@setOnClickListener
            if (!holder.expandable) return@setOnClickListener

            val expand = !holder.expansionOptions.isExpanded()
            animateExpansion(holder, expand)
            animateArrow(holder, expand)

            val adapterPos = holder.bindingAdapterPosition

            // When nothing is tracked, the null position differs from adapterPos, but let does
            // nothing.
            if (adapterPos != expandedHolder?.bindingAdapterPosition) {
                expandedHolder?.let {
                    animateExpansion(it, false)
                    animateArrow(it, false)
                }
            }

            expandedHolder = holder
        }

        group.backgroundColor?.let { holder.bgView.setBackgroundColor(it.value) }

        if (layoutType == ArticleOptionAdapter.LayoutType.VERTICAL) {
            holder.optionsRecycler.layoutManager = LinearLayoutManager(activity)
            holder.optionsRecycler.setPadding(0, 0, 0, 0)
        } else {
            val layoutManager = object : LinearLayoutManager(activity, HORIZONTAL, false) {
                // Widens each cell so that the visible items fill the list width
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    // For example, with a 1080px list and 180dp equal to 540px, the ratio 2.0
                    // becomes floor(1.5) + 0.5 = 1.5, so each cell is 720px wide. With a ratio
                    // below 1.5 the result is 0.5 and the width is left as is.
                    val cellSize = Math.floor((width / dpToPx(activity, 180).toDouble()) - 0.5) + 0.5
                    if (cellSize > 1) {
                        lp.width = (width / cellSize).toInt()
                    }
                    return true
                }
            }
            holder.optionsRecycler.layoutManager = layoutManager
            val padding = dpToPx(activity, 8)
            holder.optionsRecycler.setPadding(padding, 0, padding, 0)
        }

        // A new nested adapter is built on every bind, seeded with the group's current selection
        // and whether a choice is required.
        val adapter = ArticleOptionAdapter(
            activity,
            imageUtil,
            layoutType,
            group.options,
            optionId,
            group.isRequired,
            { s: String?, warning: ArticleOptionWarning? ->
                optionIds[holder.bindingAdapterPosition] = s
                // The index is read when the callback fires, so it follows the holder if its
                // position has changed since binding.
                bindSelectedOption(holder, group, s)
                showWarning(holder, group, s, warning)
                // The caller gets a copy, so later changes here don't alter the list it received.
                onOptionSelectionChange(optionIds.toMutableList(), group)
            }, {
                onOptionLongClick(it)
            }
        )

        holder.optionsRecycler.setHasFixedSize(true)
        holder.optionsRecycler.adapter = adapter
    }

    /**
     * The tracked holder's position is skipped so its open state survives. With nothing tracked,
     * any expanded card is closed.
     */
    private fun collapseIfNotExpanded(holder: OptionGroupViewHolder) {
        if (expandedHolder?.bindingAdapterPosition != holder.bindingAdapterPosition) {
            if (holder.expansionOptions.isExpanded()) {
                holder.expansionOptions.collapse(animate = false)
            }
        }
    }

    /**
     * This is the mirror of collapseIfNotExpanded, used when the whole list holds a single group.
     */
    private fun expandIfNotExpanded(holder: OptionGroupViewHolder) {
        if (expandedHolder?.bindingAdapterPosition != holder.bindingAdapterPosition) {
            if (!holder.expansionOptions.isExpanded()) {
                holder.expansionOptions.expand(animate = false)
            }

        }
    }

    /**
     * With no selection, the icon turns in plane to 225 degrees. With a selection, it flips about
     * the X axis to 180 degrees. Both animations take 300ms and start from the current angle.
     * Hidden icons are left alone.
     */
    fun animateArrow(holder: OptionGroupViewHolder, expand: Boolean) {
        if (!holder.iconView.isShowing()) return
        val optionId = optionIds[holder.bindingAdapterPosition]

        if (optionId == null) {
            val targetRotation = if (expand) {
                225f
            } else {
                0f
            }

            ObjectAnimator.ofFloat(holder.iconView, "rotation", targetRotation)
                .setDuration(300)
                .start()
        } else {
            val targetRotation = if (expand) {
                180f
            } else {
                0f
            }

            ObjectAnimator.ofFloat(holder.iconView, "rotationX", targetRotation)
                .setDuration(300)
                .start()
        }

    }

    /**
     * When a holder is bound at the tracked position, the tracked holder's transform values and
     * open state are copied to it and it becomes the tracked one. This keeps a recycled view from
     * showing a stale look.
     */
    private fun moveExpandedState(holder: OptionGroupViewHolder) {

        expandedHolder?.let {
            if (it.bindingAdapterPosition == holder.bindingAdapterPosition) {
                val isExpanded = it.expansionOptions.isExpanded()

                // Move state
                holder.iconView.rotationX = it.iconView.rotationX
                holder.expansionOptions.alpha = it.expansionOptions.alpha
                holder.expansionOptions.scaleX = it.expansionOptions.scaleX
                holder.expansionOptions.scaleY = it.expansionOptions.scaleY
                holder.expansionOptions.translationY = it.expansionOptions.translationY

                // Assign new holder
                expandedHolder = holder

                if (isExpanded) {
                    holder.expansionOptions.expand(animate = false)
                } else {
                    holder.expansionOptions.collapse(animate = false)
                }

            }

        }
    }

    private fun animateExpansion(holder: OptionGroupViewHolder, expand: Boolean) {
        // These are end values, because ofFloat with one value animates from the current property.
        // Collapsing fades the area out, raises it by 50px and shrinks it to 0.9 over 250ms,
        // alongside the layout's own animated collapse.
        val (startAlpha, startTranslationY, targetScale) = if (expand) {
            listOf(1f, 0f, 1f)
        } else {
            listOf(0f, -50f, 0.9f)
        }

        if (expand) {
            holder.expansionOptions.expand(animate = true)
        } else {
            holder.expansionOptions.collapse(animate = true)
        }

        ObjectAnimator.ofFloat(holder.expansionOptions, "alpha", startAlpha)
            .setDuration(250)
            .start()
        ObjectAnimator.ofFloat(holder.expansionOptions, "translationY", startTranslationY)
            .setDuration(250)
            .start()
        ObjectAnimator.ofFloat(holder.expansionOptions, "scaleX", targetScale)
            .setDuration(250)
            .start()
        ObjectAnimator.ofFloat(holder.expansionOptions, "scaleY", targetScale)
            .setDuration(250)
            .start()
    }

    /**
     * Only optional groups in a multi-group list swap the icon. With a choice it becomes a left
     * chevron turned -90 and flipped on X. With no choice it becomes a plus turned 225. Required
     * groups keep the icon they have.
     */
    private fun bindSelectedOption(
        holder: OptionGroupViewHolder,
        group: ArticleOptionGroup.OptionGroup,
        optionId: String?
    ) {
        if (optionId != null) {
            if (!group.isRequired && expandable) {
                holder.iconView.rotation = -90f
                holder.iconView.rotationX = 180f
                holder.iconView.setCFTVText(coreR.string.icon_chevron_left)
                group.backgroundColor?.let {
                    holder.iconView.setTextColor(it.value)
                }

                holder.iconView.show()
            }
            // first throws if optionId does not belong to this group.
            val option = group.options.first { it.id == optionId }
            holder.titleSwitcher.setText(option.title)
            setOptionGroupImage(holder.imageSwitcher, option.guid)
            holder.priceSwitcher.setText(option.price.formatPrice(activity, true))
        } else {
            holder.titleSwitcher.setText(group.title)
            if (!group.isRequired && expandable) {
                holder.iconView.setCFTVText(coreR.string.icon_rounded_plus)
                holder.iconView.rotation = 225f
            }
            setOptionGroupImage(holder.imageSwitcher, group.guid)
            holder.priceSwitcher.setText(activity.getString(coreR.string.main_optional))
        }
    }

    /**
     * The tag marks the newest request. A load that finishes after the switcher was given another
     * id is dropped, so a recycled card never shows an older image. Loading runs on IO and the
     * drawable is set on Main. A null result leaves the image unchanged.
     */
    private fun setOptionGroupImage(imageSwitcher: ImageSwitcher, imageId: String) {
        imageSwitcher.tag = imageId
        (imageSwitcher.findCoroutineScope() ?: activity.lifecycleCoroutineScope()).launch(Dispatchers.IO) {
            Picture.loadImage(
                IdentifiedPicture(imageId),
                imageUtil,
                ImageLoader.ImageFormat.FORMAT_STAMP,
            )?.let {
                withContext(Dispatchers.Main) {
                    if (imageSwitcher.tag != imageId) return@withContext
                    imageSwitcher.setImageDrawable(
                        BitmapDrawable(activity.resources, it)
                    )
                }
            }

        }
    }

    private fun showWarning(
        holder: OptionGroupViewHolder,
        group: ArticleOptionGroup.OptionGroup,
        optionId: String?,
        warning: ArticleOptionWarning?,
    ) {
        // Groups with fewer than three options never show warnings (see the layout type in
        // onBindViewHolder).
        if (group.options.count() < 3) {
            return
        }

        // Running animations are cancelled first, so a quick change of choice doesn't let an
        // earlier fade finish over the new state.
        holder.warningCard.animate().cancel()
        holder.expansionWarning.animate().cancel()

        if (warning == null || optionId == null) {
            // The card fades out before the area collapses, so the text doesn't vanish while the
            // area is still open.
            holder.warningCard.fadeOut {
                holder.expansionWarning.collapse(animate = true)
            }
        } else {
            holder.warningText.text = warning.message
            holder.warningIcon.setCFTVText(warning.icon)

            holder.warningText.setTextColor(warning.colorRGB.value)
            holder.warningIcon.setTextColor(warning.colorRGB.value)

            // Expansion is posted to run after the current message. The card fades in only once
            // the area has finished opening.
            holder.warningText.post {
                holder.expansionWarning.expandThen(animate = true) {
                    holder.warningCard.fadeIn()
                }
            }
        }

    }

    /**
     * This returns a copy, so callers can't change the adapter's state.
     */
    fun currentOptionIds(): MutableList<String?> {
        return optionIds.toMutableList()
    }

    /**
     * Rebuilds the selection state in list order and swaps it in when the list is committed, since
     * binding reads optionIds by position.
     */
    fun submitOptionGroups(optionGroups: List<ArticleOptionGroup.OptionGroup>, selectedOptionIds: List<String>) {
        // A required group takes the first of its options, in option order, whose id is in
        // selectedOptionIds, else its first option; a required group with no options makes first
        // throw. An optional group falls back to null. For example, options a, b, c with selection
        // [c, a] gives a.
        val newOptionIds = mutableListOf<String?>()
        this.selectedIds.clear()
        this.selectedIds.addAll(selectedOptionIds)
        // This is set at once, before the new list commits, so binds from the diff already use the
        // new value.
        expandable = optionGroups.count() != 1

        for (group in optionGroups) {
            val defaultOption = if (group.isRequired) {
                group.options.map { it.id }.intersect(selectedOptionIds).firstOrNull() ?: group.options.first().id
            } else {
                group.options.map { it.id }.intersect(selectedOptionIds).firstOrNull()
            }

            newOptionIds.add(defaultOption)
        }

        // optionIds is swapped only after the diff is applied, so binds always find an entry at
        // each position of the list being shown.
        super.submitList(optionGroups) {
            optionIds.clear()
            optionIds.addAll(newOptionIds)
        }
    }

    class OptionGroupViewHolder(binding: ItemArticleOptionGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val cardGroup: CardView = binding.cardArticleOptionGroup
        val imageSwitcher: ImageSwitcher = binding.isOptionGroup
        val bgView: View = binding.viewBg
        val titleSwitcher: TextSwitcher = binding.tsTitleOption
        val typeView: TextView = binding.tvTypeOptionGroup
        val priceSwitcher: TextSwitcher = binding.tsPriceOption
        val optionsRecycler: RecyclerView = binding.rvArticleOption
        val iconView: CustomFontTextView = binding.ctvIcon
        val expansionOptions: ExpansionLayout = binding.expansion
        val expansionWarning: ExpansionLayout = binding.elWarning
        val warningText: TextView = binding.includeWarning.tvWarning
        val warningCard: CardView = binding.includeWarning.cardWarning
        val warningIcon: CustomFontTextView = binding.includeWarning.ctvWarningIcon
        var expandable = false
            private set

        fun bind(optionGroup: ArticleOptionGroup.OptionGroup) {
            // Only a required group with one option can't expand. It has nothing to choose, so its
            // card stays closed.
            expandable = !optionGroup.isRequired || optionGroup.options.count() > 1
        }
    }

    /**
     * Items match by guid. Content changes are found by equals, and then the card is rebound.
     */
    class OptionGroupDiffCallback : DiffUtil.ItemCallback<ArticleOptionGroup.OptionGroup>() {
        override fun areItemsTheSame(
            oldItem: ArticleOptionGroup.OptionGroup,
            newItem: ArticleOptionGroup.OptionGroup
        ): Boolean {
            return oldItem.guid == newItem.guid
        }

        override fun areContentsTheSame(
            oldItem: ArticleOptionGroup.OptionGroup,
            newItem: ArticleOptionGroup.OptionGroup
        ): Boolean {
            return oldItem == newItem
        }
    }
}
