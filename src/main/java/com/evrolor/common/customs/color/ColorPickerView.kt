/*
 * Hosts a Compose color picker inside a classic Android view and links it to a custom color bottom
 * sheet. The Compose-observed properties drive Content, so assigning any of them redraws the
 * picker. Tapping the custom option opens CustomColorPickerBottomSheet through the activity's
 * FragmentManager, and its result returns through a fragment result listener keyed by resultKey.
 * listenForResults or attachToFragment must run before the custom option is tapped, because
 * resultKey is lateinit.
 */
package com.evrolor.common.customs.color

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import colorpicker.ColorContrast
import colorpicker.ColorPickerView as ColorPickerContent
import colorpicker.toOpaqueColorInt
import ui.extensions.ActivityUtils
import app.theme.RGBColor
import app.theme.RGBColorCombination
import com.evrolor.talretor.R
import app.theme2.AppTheme as TalretorTheme
import app.theme2.talretorColors
import androidx.compose.ui.graphics.toArgb

class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    enum class PickerMode {
        BACKGROUND,
        FOREGROUND
    }

    /**
     * Assigned only in readAttributes, so a view built in code without attributes must set this
     * before the custom picker opens or a result arrives.
     */
    lateinit var customPickerMode: PickerMode
    var customColorPickerMode: CustomColorPickerBottomSheet.Mode? = null
    /**
     * Stays null without XML attributes, and Content then falls back to the theme's shadow color.
     */
    private var shadowColor: Int? = null

    /**
     * These are Compose state, so assigning them from outside triggers recomposition of Content.
     */
    var pickerText by mutableStateOf("")
    var combinations by mutableStateOf<List<List<RGBColorCombination>>>(emptyList())
    var selectedCombination by mutableStateOf(RGBColorCombination(RGBColor.white, RGBColor.black))
    var recentCombinations by mutableStateOf(listOf(selectedCombination))
    /**
     * Receives both list picks, with the flag supplied by the Compose content, and custom sheet
     * results, which always pass false.
     */
    var onSelectedColorChanged by mutableStateOf<(RGBColorCombination,  Boolean) -> Unit>({ _, _ -> })
    private lateinit var resultKey: String

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
        // Keeps the composition alive across detach and reattach and disposes it only when the
        // view tree lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Supplies sample data so the layout preview shows rows of swatches and two recent
        // entries.
        if (isInEditMode) {
            combinations = listOf(
                listOf(RGBColorCombination(RGBColor(Color.WHITE), RGBColor(Color.BLACK))),
                listOf(RGBColorCombination(RGBColor(Color.WHITE), RGBColor(Color.RED))),
                listOf(RGBColorCombination(RGBColor(Color.WHITE), RGBColor(Color.BLUE))),
                listOf(RGBColorCombination(RGBColor(Color.WHITE), RGBColor(Color.GREEN))),
                listOf(RGBColorCombination(RGBColor(Color.WHITE), RGBColor(Color.MAGENTA)))
            )
            recentCombinations = listOf(
                RGBColorCombination(RGBColor(Color.WHITE), RGBColor(Color.BLACK)),
                RGBColorCombination(RGBColor(Color.WHITE), RGBColor(Color.RED)),
            )
            selectedCombination = RGBColorCombination(RGBColor.white, RGBColor.black)
        }
    }

    @Composable
    override fun Content() {
        TalretorTheme {
            ColorPickerContent(
                pickerText = pickerText,
                colorCombinations = combinations,
                selectedCombination = selectedCombination,
                recentCombinations = recentCombinations,
                shadowColor = shadowColor?.toLong() ?: talretorColors.shadow.toArgb().toLong(),
                onSelectedCombinationChanged = { selectedColor, isRecent -> onSelectedColorChanged(selectedColor, isRecent) },
                onClickCustomCombinationPicker = { onClickCustomColorPicker() }
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Throws if the view's context does not resolve to a FragmentActivity.
        val activity = ActivityUtils.findFragmentActivity(context) ?: throw IllegalStateException()
        val fragmentManager = activity.supportFragmentManager
        // resultKey is lateinit and stays unset until listenForResults or attachToFragment has run,
        // so the listener is only cleared once a key was set.
        if (::resultKey.isInitialized) fragmentManager.clearFragmentResultListener(resultKey)
        super.onDetachedFromWindow()
    }

    private fun onClickCustomColorPicker() {
        val activity = ActivityUtils.findFragmentActivity(context) ?: throw IllegalStateException()
        val fragmentManager = activity.supportFragmentManager

        // Falls back to a good-contrast-with-white mode when no custom mode was assigned.
        val mode = customColorPickerMode ?: CustomColorPickerBottomSheet.Mode.GoodContrastWithWhite()
        // Seeds the sheet with the opaque color of the side being edited, for example the
        // background color in BACKGROUND mode.
        val color = when (customPickerMode) {
            PickerMode.BACKGROUND -> selectedCombination.backgroundRGBColor.toOpaqueColorInt()
            PickerMode.FOREGROUND -> selectedCombination.foregroundRGBColor.toOpaqueColorInt()
        }

        // Passing resultKey lets the sheet post its result under the key the listener was
        // registered with.
        val fragment = CustomColorPickerBottomSheet.newInstance(
            mode,
            color,
            resultKey
        )
        fragment.show(fragmentManager, fragment.tag)
    }

    // Turns the color returned by the custom picker sheet into a combination for the current mode.
    private fun onSelectionResult(resultKey: String, bundle: Bundle) {
        val customSelectedColor = CustomColorPickerBottomSheet.readCustomColor(bundle)
        val newCombination = when(customPickerMode) {
            PickerMode.BACKGROUND -> {
                // In BACKGROUND mode the chosen color becomes the background, and a contrasting
                // foreground is derived from it.
                val foregroundBackgroundContrast = ColorContrast.contrastingColor(customSelectedColor)
                RGBColorCombination(
                    RGBColor(customSelectedColor),
                    RGBColor(foregroundBackgroundContrast)
                )
            }
            // In FOREGROUND mode the background is always reset to white, whatever it was before.
            PickerMode.FOREGROUND -> {
                RGBColorCombination(
                    RGBColor.white,
                    RGBColor(customSelectedColor)
                )
            }
        }
        // Skips the callback when the result equals the current selection, for example when the
        // sheet returns the color it was opened with.
        if (newCombination != selectedCombination) {
            onSelectedColorChanged(newCombination, false)
        }
    }

    fun listenForResults(
        lifeCycleOwner: LifecycleOwner,
        resultKey: String,
        onSelectedColorChanged: (RGBColorCombination, wasSelectionCustom: Boolean) -> Unit
    ) {
        val activity = ActivityUtils.findFragmentActivity(context) ?: throw IllegalStateException()
        val fragmentManager = activity.supportFragmentManager
        // Setting the key again with the same value makes FragmentManager replace the earlier
        // listener for it.
        this.resultKey = resultKey
        this.onSelectedColorChanged = onSelectedColorChanged

        // Tied to the lifecycle owner, results are delivered only while it is at least STARTED,
        // and the listener is removed when it is destroyed.
        fragmentManager.setFragmentResultListener(this.resultKey, lifeCycleOwner) { key, bundle ->
            onSelectionResult(key, bundle)
        }
    }

    fun attachToFragment(
        fragment: Fragment,
        resultKey: String? = null,
        onSelectedColorChanged: (RGBColorCombination, wasSelectionCustom: Boolean) -> Unit
    ) {
        // viewLifecycleOwner is only available while the fragment has a view, so this must be
        // called after the view is created.
        listenForResults(
            lifeCycleOwner = fragment.viewLifecycleOwner,
            resultKey = resultKey ?: fragment::class.java.simpleName,
            onSelectedColorChanged = onSelectedColorChanged
        )
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView)
        // The stored integer indexes PickerMode.values(), so the XML values must match the enum
        // order, and an out-of-range value throws.
        val pickerModeOrDefault = typedArray.getInt(R.styleable.ColorPickerView_custom_color_picker_mode, PickerMode.FOREGROUND.ordinal)

        this.customPickerMode = PickerMode.values()[pickerModeOrDefault]
        this.shadowColor = typedArray.getColor(R.styleable.ColorPickerView_android_shadowColor, ContextCompat.getColor(context, R.color.blue_white))

        // Recycled after all reads, because the TypedArray must not be used once it is returned.
        typedArray.recycle()
    }

}
