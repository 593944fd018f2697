/*
 * A button that acts as a form field. It reads a required key from its XML attributes, shows the
 * field title as its text and marks itself required when the bound field data says so. setUpField
 * runs the interface's default setup before the required check.
 */
package com.evrolor.print.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import form.FormField;

import formdata.FormFieldData;

import intrinsics.DefaultConstructorMarker;
import intrinsics.Intrinsics;

import res.Attr;
import res.Styleable;

import viewext.ViewExt;

public final class CustomFormButton extends AppCompatButton implements FormField {
	public FormFieldData field;

	public final String key;

	/**
	 * Throws IllegalStateException when the key attribute is absent, so every button declared in
	 * layout must set it.
	 */
	public CustomFormButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CustomFormButton);
		Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttributes(attrs, R.styleable.CustomFormButton)");
		String string = typedArray.getString(Styleable.CustomFormButton_key);
		if (string != null) {
			this.key = string;
			typedArray.recycle();
			return;
		}
		throw new IllegalStateException("a field must have a key");
	}

	@Override // FormField
	public void setTitle(String str, boolean required) {
		Intrinsics.checkNotNullParameter(str, "title");
		setText(str);
	}

	@Override // FormField
	public void showRequired(boolean show) {
		ViewExt.markRequired(this);
	}

	public FormFieldData getField() {
		return this.field;
	}

	@Override // FormField
	public String getKey() {
		return this.key;
	}

	@Override // FormField
	public void setError(String str) {
		Intrinsics.checkNotNullParameter(str, "error");
	}

	@Override // FormField
	public void setField(FormFieldData field) {
		this.field = field;
	}

	@Override // FormField
	public void setUpField(FormFieldData field) {
		Intrinsics.checkNotNullParameter(field, "field");
		// The shared default setup runs first. The required mark is then added only for required
		// fields, and mask 1 lets showRequired$default pick its default argument.
		FormField.DefaultImpls.setUpField(this, field);
		if (field.getRequired()) {
			FormField.DefaultImpls.showRequired$default(this, false, 1, null);
		}
	}

	/**
	 * Each mask bit replaces one argument: bit 2 drops the attribute set to null and bit 4
	 * replaces defStyle with Attr.buttonStyle. For example, mask 4 calls the main constructor with
	 * the attrs given and buttonStyle.
	 */
	public CustomFormButton(Context context, AttributeSet attributeset, int defStyle, int defStyle2, DefaultConstructorMarker marker) {
		this(context, (defStyle2 & 2) != 0 ? null : attributeset, (defStyle2 & 4) != 0 ? Attr.buttonStyle : defStyle);
	}

	public CustomFormButton(Context context, AttributeSet attributeset) {
		// Mask 4 makes the theme's button style the default style, as for a standard button.
		this(context, attributeset, 0, 4, null);
	}
}
