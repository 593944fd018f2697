/*
 * Shows one pickable element or group as a card whose corner radius, scale, selection overlay,
 * check mark and badges reflect whether it is selected. applyState is the single place that sets
 * this look, and bindGroup works out the count text, label, colour and quality flag from a group
 * item before calling it. The first applyState call sets values at once; later calls animate over
 * 200 ms from the view's current values. elementSelected is the shared state that chooses between
 * these two paths.
 */
package com.evrolor.image.ui.melrebex

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.ui.binding2.PickableLayoutBinding
import androidx.core.content.ContextCompat
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.SystemImage
import ui.extensions.setVisible
import app.image.callbacks.MelreBexItem
import app.res2.DimensionResources

/**
 * Card showing a pickable element; it is always measured square.
 */
class PickableLayout(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    /**
     * Inflated with this card as parent, so the layout's views are children of the card itself.
     */
    val binding = PickableLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until the first applyState call and afterwards holds the last isSelected value;
     * only its nullness is read.
     */
    var elementSelected: Boolean? = null

    fun applyState(
        isSelected: Boolean,
        isHighRes: Boolean,
        selectedColorRes: Int,
        selectedText: String,
        isGroup: Boolean
    ) {
        // Selected gives the picker_selected_radius dimension, scale 0.85 and alpha 1; unselected
        // gives radius 0, scale 1 and alpha 0.
        val (radiusTarget, scaleTarget, alphaTarget) = if (isSelected)
            arrayOf(
                resources.getDimension(DimensionResources.picker_selected_radius),
                0.85F,
                1F
            ) else arrayOf(0F, 1F, 0F)

        // Colour and text are only set when selecting; on deselect the old ones stay and are
        // hidden by alpha 0.
        if (isSelected) {
            binding.vImageSelected.setBackgroundColor(ContextCompat.getColor(context, selectedColorRes))
            binding.tvImageSelected.text = selectedText
        }


        binding.tvGroup.setVisible(isGroup)
        binding.ivGroup.setVisible(isGroup)
        // The warning shows only for a selected element that is not high-res.
        binding.llQualityWarning.setVisible(isSelected && !isHighRes)

        // First bind applies the state directly, later changes are animated.
        if (elementSelected == null) {
            binding.tvImageSelected.alpha = alphaTarget
            radius = radiusTarget
            scaleX = scaleTarget
            scaleY = scaleTarget
            // The overlay is capped at 0.48 of the target, so 0.48 when selected and 0 otherwise.
            binding.vImageSelected.alpha = 0.48f * alphaTarget
            binding.ivCheck.alpha = alphaTarget
        } else {
            // Start values come from the view's current radius and scaleX rather than from the
            // previous target.
            val (radiusFrom, scaleFrom) = arrayOf(radius, scaleX)
            AnimatorSet().setDuration(200).apply {
                playTogether(
                    ValueAnimator.ofFloat(radiusFrom, radiusTarget).apply {
                        addUpdateListener {
                            radius = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(scaleFrom, scaleTarget).apply {
                        addUpdateListener {
                            scaleX = it.animatedValue as Float
                            scaleY = it.animatedValue as Float
                        }
                    },
                    ObjectAnimator.ofFloat(binding.tvImageSelected, "alpha", alphaTarget),
                    ObjectAnimator.ofFloat(binding.ivCheck, "alpha", alphaTarget),
                    ObjectAnimator.ofFloat(binding.vImageSelected, "alpha", alphaTarget * 0.48f)
                )
                start()
            }
        }
        // Recorded last, so only the very first call skips animation.
        elementSelected = isSelected
    }

    fun bindGroup(item: MelreBexItem.GroupItem) {
        // With 2 of 5 elements selected this reads "2/5"; with none selected it is just "5".
        binding.tvGroup.text = if (item.hasSelectedElement()) {
            "${item.elementItems.filter { it.isSelected }.size}/${item.elementItems.size}"
        } else item.elementItems.size.toString()

        // Keeps one selected element per connectedGroupId; more than one left means the selection
        // spans groups.
        val selectedEntities =
            item.elementItems
                .filter { it.isSelected }
                .distinctBy { it.style.connectedGroupId }

        val isFromMultipleGroups = selectedEntities.size > 1

        // Within one group, the first selected element's text is used, or the best-of-group style
        // when nothing is selected.
        val selectedText = if (!isFromMultipleGroups)
            item.elementItems.firstOrNull { it.isSelected }?.style?.selectedText ?: item.findBestOfGroup().style.selectedText
        else
            item.elementItems.first { it.isSelected }.style.multipleSelectedText


        val colorRes = if (!isFromMultipleGroups)
            item.elementItems.firstOrNull { it.isSelected }?.style?.selectedColorRes ?:item.findBestOfGroup().style.selectedColorRes
        else
            item.elementItems.first { it.isSelected }.style.multipleSelectedColorRes


        // Counted as high-res when the best element is high-res or its image is a SystemImage.
        applyState(
            item.hasSelectedElement(),
            item.findBestOfGroup().isHighRes || item.findBestOfGroup().protoElement.image is SystemImage,
            colorRes,
            selectedText,
            true
        )
    }


    // Height follows the width spec so the view stays square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both axes, so an exact 120 px width also yields a 120 px
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)

    }

}
