/*
 * Shows an emoji either as a rendered SVG or, when no SVG is available, as plain text, by
 * switching visibility between the binding's two child views. showEmoji runs the load in a
 * coroutine on the injected external scope with the main dispatcher, and cancels any earlier load
 * so that only the latest request updates the views. The loader, scope and dispatcher must be
 * injected before showEmoji runs, because a lateinit property throws when it is read unset.
 * clearEmoji cancels loading and empties both views.
 */
package com.evrolor.image.stickers

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.image.glide.EmojiSvgLoader
import javax.inject.Inject
import app.ui.binding2.EmojiViewBinding
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import emoji.EmojiViewBase

class EmojiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    EmojiViewBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var svgLoader: EmojiSvgLoader

    @Inject
    @field:ExternalScope
    lateinit var externalScope: CoroutineScope

    @Inject
    @field:MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    private var loadJob: Job? = null

    private val binding = EmojiViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun showEmoji(emoji: Emoji?) {
        loadJob?.cancel()
        loadJob = externalScope.launch(mainDispatcher) {
            val code = emoji?.joinCodePoints()
            // A null emoji or empty text yields no code, so no SVG load is attempted and the text
            // branch runs.
            val drawable = if (emoji != null && code != null) svgLoader.loadEmojiSvg(code) else null

            if (drawable != null) {
                val density = resources.displayMetrics.densityDpi
                // Sets the SVG's render DPI to the screen's density.
                drawable.setRenderDPI(density.toFloat())

                // After the load returns, isActive stops a job that a newer showEmoji or
                // clearEmoji has cancelled from overwriting the views.
                if (isActive) {
                    binding.emojiImage.setSVG(drawable)
                    binding.emojiImage.isVisible = true
                    binding.emojiText.isGone = true
                }
            } else {
                if (isActive) {
                    // Falls back to the emoji's own text, or to the fixed placeholder character
                    // when emoji is null.
                    binding.emojiText.text = emoji?.text ?: "\u2753"
                    binding.emojiImage.isGone = true
                    binding.emojiText.isVisible = true
                }
            }
        }
    }

    /**
     * Clears both views right away on the calling thread and leaves their visibility as it was.
     */
    fun clearEmoji() {
        loadJob?.cancel()
        binding.emojiImage.setImageDrawable(null)
        binding.emojiText.text = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Text scales uniformly between 10sp and 100sp in 1sp steps to fit the view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.emojiText, 10, 100, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        // Also gives the binding's root the same padding, so the inner content is inset by it.
        binding.root.setPadding(left, top, right, bottom)
    }
}
