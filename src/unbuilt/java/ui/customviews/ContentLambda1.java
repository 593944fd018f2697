/*
 * Holds every argument for one call to AppTextFieldKt.textFieldWithDefaults and makes that call
 * each time invoke runs with a composer and an int. The constructor stores the 21 values in final
 * fields and nothing changes them afterwards, so every invoke passes the same references and
 * primitives. The two invoke arguments have the same (composer, force) shape as the callback that
 * LottieAnimationKt hands to updateScope.
 */
package ui.customviews;

import text.TextStyle;

import app.events.EventSink;

import androidx.compose.ui.Modifier;

import ui.text.selection.FontConfig;
import ui.text.selection.PaddingConfig;

import runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda1 implements Function2 {
    public final Modifier $modifier;
    public final String $label;
    public final String $value;
    public final String $hint;
    public final TextFieldInput $colors;
    public final Function1 $onValueChange;
    public final Function2 $leadingContent;
    public final Function2 $trailingContent;
    public final TextFieldColors $shape;
    public final boolean $enabled;
    public final TextStyle $textStyle;
    public final FontConfig $fontConfig;
    public final PaddingConfig $paddingConfig;
    public final boolean $singleLine;
    public final int $minLines;
    public final int $maxLines;
    public final EventSink $keyboardOptions;
    public final Function1 $onFocusChange;
    public final int $width;
    public final int $height;
    public final int $depth;

    /**
     * Stores each argument as given, with no null checks and no copying here. Objects such as the
     * callbacks are shared with the caller by reference.
     */
    public ContentLambda1(Modifier modifier, String label, String value, String hint, TextFieldInput colors, Function1 onValueChange, Function2 leadingContent, Function2 trailingContent, TextFieldColors shape, boolean enabled, TextStyle textStyle, FontConfig fontConfig, PaddingConfig paddingConfig, boolean singleLine, int minLines, int maxLines, EventSink keyboardOptions, Function1 onFocusChange, int width, int height, int depth) {
        this.$modifier = modifier;
        this.$label = label;
        this.$value = value;
        this.$hint = hint;
        this.$colors = colors;
        this.$onValueChange = onValueChange;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$shape = shape;
        this.$enabled = enabled;
        this.$textStyle = textStyle;
        this.$fontConfig = fontConfig;
        this.$paddingConfig = paddingConfig;
        this.$singleLine = singleLine;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$keyboardOptions = keyboardOptions;
        this.$onFocusChange = onFocusChange;
        this.$width = width;
        this.$height = height;
        this.$depth = depth;
    }

    /**
     * composer must be a Composer and force a non-null Integer, or the cast or unboxing throws.
     * The arguments go out in the callee's parameter order. label, value and hint are all Strings,
     * and minLines, maxLines, width, height and depth are all ints, so a swapped pair would still
     * compile; keep this order in step with textFieldWithDefaults.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return AppTextFieldKt.textFieldWithDefaults(this.$modifier, this.$label, this.$value, this.$hint, this.$colors, this.$onValueChange, this.$leadingContent, this.$trailingContent, this.$shape, this.$enabled, this.$textStyle, this.$fontConfig, this.$paddingConfig, this.$singleLine, this.$minLines, this.$maxLines, this.$keyboardOptions, this.$onFocusChange, this.$width, this.$height, this.$depth, (Composer) composer, ((Integer) force).intValue());
    }
}
