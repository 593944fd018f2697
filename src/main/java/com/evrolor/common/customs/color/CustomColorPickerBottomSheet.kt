/*
 * Shows a bottom sheet where three sliders set hue, saturation and brightness, starting from the
 * colour passed to newInstance, above a swatch of the current result. Every slider change passes
 * through allowed. In GoodContrastWithWhite mode, allowed darkens the colour until
 * ColorContrast.contrastsWithWhite accepts it. Apply posts the colour as an int, with
 * setFragmentResult, under the caller's result key, and then dismisses the sheet. readCustomColor
 * reads that colour back from the result bundle.
 */
package com.evrolor.common.customs.color

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.theme2.AppTheme
import colorpicker.ColorContrast
import com.evrolor.talretor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Lets the user mix a colour of their own (hue, saturation, brightness) and hands it back as the
 * fragment result under the key it was opened with.
 */
class CustomColorPickerBottomSheet : BottomSheetDialogFragment() {

    /** Which colours may be picked. */
    sealed class Mode : Serializable {
        /** Any colour. */
        class AllColors : Mode()

        /** Only colours that stay readable as text on white; brighter ones are darkened. */
        class GoodContrastWithWhite : Mode()
    }

    /**
     * Read from the arguments on each access; a missing or non-Mode value falls back to AllColors.
     */
    private val mode: Mode
        get() = requireArguments().getSerializable(ARG_MODE) as? Mode ?: Mode.AllColors()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, tying
            // it to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // ARG_COLOR is read with getInt, so a missing colour reads as 0 and every slider
            // starts at 0.
            val hsv = FloatArray(3).also { Color.colorToHSV(requireArguments().getInt(ARG_COLOR), it) }
            setContent {
                AppTheme {
                    PickerContent(hsv) { color ->
                        setFragmentResult(requireArguments().getString(ARG_RESULT_KEY).orEmpty(), bundleOf(KEY_COLOR to color))
                        dismiss()
                    }
                }
            }
        }

    @Composable
    private fun PickerContent(initial: FloatArray, onDone: (Int) -> Unit) {
        // remember keeps each slider value across recompositions; the values start from the
        // incoming colour's HSV.
        var hue by remember { mutableFloatStateOf(initial[0]) }
        var saturation by remember { mutableFloatStateOf(initial[1]) }
        var brightness by remember { mutableFloatStateOf(initial[2]) }
        // Recomputed on every recomposition, so the swatch and Apply use the mode-adjusted colour,
        // not the raw slider values.
        val color = allowed(Color.HSVToColor(floatArrayOf(hue, saturation, brightness)))
        Column(modifier = Modifier.padding(16.dp)) {
            Box(modifier = Modifier.fillMaxWidth().height(48.dp).background(ComposeColor(color)))
            // Hue spans 0 to 360 degrees; saturation and brightness keep Slider's default 0..1
            // range, which is the range HSVToColor expects.
            Slider(value = hue, onValueChange = { hue = it }, valueRange = 0f..360f)
            Slider(value = saturation, onValueChange = { saturation = it })
            Slider(value = brightness, onValueChange = { brightness = it })
            Button(onClick = { onDone(color) }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.res_custom_color_apply))
            }
        }
    }

    /** The colour the mode allows: in GoodContrastWithWhite a colour is darkened until readable. */
    private fun allowed(color: Int): Int {
        // AllColors, including the fallback for a missing mode, returns the colour unchanged.
        if (mode !is Mode.GoodContrastWithWhite) return color
        val hsv = FloatArray(3).also { Color.colorToHSV(color, it) }
        var result = color
        // Each pass lowers brightness by 0.05 and stops once the colour passes or brightness hits
        // 0, so the loop always ends. Example: at brightness 0.9, if the first passing step is
        // 0.6, the loop takes six passes (0.85, 0.8, 0.75, 0.7, 0.65, 0.6). At 0 the colour is
        // black and is returned as it is.
        while (!ColorContrast.contrastsWithWhite(result) && hsv[2] > 0f) {
            hsv[2] = (hsv[2] - 0.05f).coerceAtLeast(0f)
            result = Color.HSVToColor(hsv)
        }
        return result
    }

    companion object {
        private const val ARG_MODE = "arg_mode"
        private const val ARG_COLOR = "arg_color"
        private const val ARG_RESULT_KEY = "arg_result_key"
        /**
         * The key of the colour inside the result bundle; callers read it through readCustomColor,
         * not directly.
         */
        private const val KEY_COLOR = "custom_color"

        /**
         * Mode goes into the bundle as a Serializable, which is why the sealed class implements
         * it; resultKey becomes the setFragmentResult key, so the caller's listener must use the
         * same key.
         */
        fun newInstance(mode: Mode, color: Int, resultKey: String) = CustomColorPickerBottomSheet().apply {
            arguments = bundleOf(ARG_MODE to mode, ARG_COLOR to color, ARG_RESULT_KEY to resultKey)
        }

        /** The colour a result bundle of this sheet carries. */
        fun readCustomColor(bundle: Bundle): Int = bundle.getInt(KEY_COLOR)
    }
}
