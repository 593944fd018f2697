/*
 * Bridges a Compose icon button into XML layouts. Init reads colors, icon and test tag from
 * attributes, and Content rasterizes the icon into a painter and applies theme colors where none
 * were given. The icon is held in snapshot state, so assigning src.value redraws the button.
 */
package com.evrolor.uikit.bridges

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.drawable.toBitmap
import resources.R
import nestedscroll.getIntOrNull
import typedarray.readDrawable
import ui.customviews.ActionButtons
import app.theme2.talretorColors

class TalretorIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * Public so callers can swap the icon at runtime; assigning value triggers recomposition of
     * Content.
     */
    var src = mutableStateOf<Drawable?>(null)
    private var iconColor: Int? = null
    private var backgroundColor: Int? = null
    private var onClick: () -> Unit = ::noOp
    /**
     * Null when the attribute is missing, and passed through as is.
     */
    private var testTag: String? = null

    private fun noOp() {}

    init {
        attrs?.also(::readAttributes)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TalretorIconButton)
        backgroundColor = typedArray.getIntOrNull(R.styleable.TalretorIconButton_backgroundColor)
        iconColor = typedArray.getIntOrNull(R.styleable.TalretorIconButton_iconColor)
        src.value = typedArray.readDrawable(R.styleable.TalretorIconButton_src)
        testTag = typedArray.getString(R.styleable.TalretorIconButton_testTag)
        typedArray.recycle()
    }

    @Composable
    override fun Content() {
        // Requires a drawable in src before composing, since the !! throws on null; toBitmap
        // rasterizes it at its intrinsic size on each composition.
        val painter = BitmapPainter(src.value!!.toBitmap().asImageBitmap())
        val bgColor = backgroundColor?.let(::Color) ?: talretorColors.iconButton.background
        val iconColor = this.iconColor?.let(::Color) ?: talretorColors.iconButton.content
        ActionButtons.IconButton(
            painter = painter,
            contentDescription = contentDescription?.toString(),
            testTag = testTag,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = bgColor,
                contentColor = iconColor
            ),
            onClick = onClick
        )
    }

    /**
     * Unlike the call-to-action bridge, this does not register a View click listener; only the
     * Compose button calls the lambda.
     */
    fun setOnClickListener(onClick: () -> Unit) {
        this.onClick = onClick
    }
}
