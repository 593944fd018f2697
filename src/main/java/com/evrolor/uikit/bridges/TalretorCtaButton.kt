/*
 * Wraps a Compose call-to-action button so it can be placed in XML layouts. XML attributes are
 * read once in init into plain fields, and Content turns them into the Compose button, using theme
 * colors for any color left null.
 */
package com.evrolor.uikit.bridges

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import resources.R
import nestedscroll.getIntOrNull
import ui.customviews.ActionButtons
import app.theme2.talretorColors

class TalretorCtaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    private lateinit var text: String
    private var textColor: Int? = null
    private var backgroundColor: Int? = null
    private var onClick: () -> Unit = ::noOp

    private fun noOp() {}

    init {
        // Attributes are only read when the view is inflated with an AttributeSet.
        attrs?.also(::readAttributes)
        // The composition is disposed when the view leaves the window, or, inside a pooling
        // container, when it is released from the pool.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TalretorCtaButton)
        text = typedArray.getString(R.styleable.TalretorCtaButton_text).orEmpty()
        backgroundColor = typedArray.getIntOrNull(R.styleable.TalretorCtaButton_backgroundColor)
        textColor = typedArray.getIntOrNull(R.styleable.TalretorCtaButton_textColor)
        typedArray.recycle()
    }

    @Composable
    override fun Content() {
        // A stored ARGB int such as 0xFF000000 becomes an opaque black Color; null uses the
        // theme's button content color.
        val resolvedTextColor = textColor?.let(::Color) ?: talretorColors.button.content
        val resolvedBackgroundColor = backgroundColor?.let(::Color) ?: talretorColors.button.background
        ActionButtons.CtaButton(
            text = text,
            textColor = resolvedTextColor,
            backgroundColor = resolvedBackgroundColor,
            onClick = onClick
        )
    }

    fun setOnClickListener(onClick: () -> Unit) {
        // Registers the lambda both as the View's click listener and for the Compose button, so
        // either path runs it.
        super.setOnClickListener { _ -> onClick() }
        this.onClick = onClick
    }
}
