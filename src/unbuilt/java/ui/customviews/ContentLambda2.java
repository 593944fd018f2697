/*
 * Keeps the 22 arguments for one AppTextFieldKt.enhancedTextField call in final fields and replays
 * that call whenever invoke receives a composer and an int. The values are fixed at construction,
 * so each invoke forwards exactly the same references and primitives. It differs from the
 * textFieldWithDefaults holder only in which function it calls and which arguments it carries.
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

public final class ContentLambda2 implements Function2 {
    public final Modifier $modifier;
    public final String $label;
    public final String $value;
    public final String $hint;
    public final TextFieldInput $colors;
    public final Function2 $trailingIcon;
    public final TextFieldColors $shape;
    public final boolean $enabled;
    public final boolean $readOnly;
    /**
     * Held as a boxed Integer, so null can be stored and is forwarded unchanged; no unboxing
     * happens in this class.
     */
    public final Integer $maxLength;
    public final boolean $singleLine;
    public final TextStyle $textStyle;
    public final FontConfig $fontConfig;
    public final PaddingConfig $paddingConfig;
    public final boolean $isError;
    public final int $minLines;
    public final int $maxLines;
    public final EventSink $keyboardOptions;
    public final Function1 $onFocusChange;
    public final int $width;
    public final int $height;
    public final int $depth;

    /**
     * Assigns every argument as is; no validation, defaults or copies are applied here.
     */
    public ContentLambda2(Modifier modifier, String label, String value, String hint, TextFieldInput colors, Function2 trailingIcon, TextFieldColors shape, boolean enabled, boolean readOnly, Integer maxLength, boolean singleLine, TextStyle textStyle, FontConfig fontConfig, PaddingConfig paddingConfig, boolean isError, int minLines, int maxLines, EventSink keyboardOptions, Function1 onFocusChange, int width, int height, int depth) {
        this.$modifier = modifier;
        this.$label = label;
        this.$value = value;
        this.$hint = hint;
        this.$colors = colors;
        this.$trailingIcon = trailingIcon;
        this.$shape = shape;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$maxLength = maxLength;
        this.$singleLine = singleLine;
        this.$textStyle = textStyle;
        this.$fontConfig = fontConfig;
        this.$paddingConfig = paddingConfig;
        this.$isError = isError;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$keyboardOptions = keyboardOptions;
        this.$onFocusChange = onFocusChange;
        this.$width = width;
        this.$height = height;
        this.$depth = depth;
    }

    /**
     * A first argument that is not a Composer, or a force that is null or not an Integer, throws
     * before the call. enabled, readOnly, singleLine and isError are all booleans, and label,
     * value and hint are all Strings, so keep this argument order matched to enhancedTextField.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return AppTextFieldKt.enhancedTextField(this.$modifier, this.$label, this.$value, this.$hint, this.$colors, this.$trailingIcon, this.$shape, this.$enabled, this.$readOnly, this.$maxLength, this.$singleLine, this.$textStyle, this.$fontConfig, this.$paddingConfig, this.$isError, this.$minLines, this.$maxLines, this.$keyboardOptions, this.$onFocusChange, this.$width, this.$height, this.$depth, (Composer) composer, ((Integer) force).intValue());
    }
}
