/*
 * Compound button with an icon on a coloured card above a title, configured from the
 * VerticalButton XML attributes in the constructor or later through its setters. The constructor
 * inflates the layout first, because every setter looks up its child view by id on each call. An
 * icon drawable attribute wins over a font icon string. The icon tint is applied only when its
 * attribute is present, while the card colour always gets a value.
 */
package com.evrolor.print.ui.article;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import jvminternal.DefaultConstructorMarker;

import fonticons.FontIconDrawable;

import corewidget.ImageViewCompat;

import printres.R;

import corecontent.ContextCompat;

public final class VerticalButton extends FrameLayout {
    /**
     * Default-argument constructor: bit 2 of mask replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0, so passing 4 as below always yields a default style of 0.
     */
    public VerticalButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public VerticalButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final void setTitle(String value) {
        ((AppCompatTextView)this.findViewById(R.id.tv_title)).setText((CharSequence)value);
    }

    public final void setCardColor(int value) {
        ((CardView)this.findViewById(R.id.cv_icon_background)).setCardBackgroundColor(value);
    }

    public final void setIconColor(int value) {
        ImageViewCompat.setImageTintList((ImageView)this.findViewById(R.id.iv_icon), ColorStateList.valueOf((int)value));
    }

    public final void setIconColorFilter(ColorFilter colorFilter) {
        ((ImageView)this.findViewById(R.id.iv_icon)).setColorFilter(colorFilter);
    }

    /**
     * A null string clears the icon by passing null on to setIcon; otherwise the string is turned
     * into a FontIconDrawable with this view's context.
     */
    public final void setFontIcon(String fontIcon) {
        FontIconDrawable iconDrawable;
        if (fontIcon == null) {
            iconDrawable = null;
        } else {
            Context context = this.getContext();
            iconDrawable = new FontIconDrawable(context, fontIcon, 0, 0, 12, null);
        }
        this.setIcon(iconDrawable);
    }

    public final void setIcon(Drawable drawable) {
        ((ImageView)this.findViewById(R.id.iv_icon)).setImageDrawable(drawable);
    }

    public VerticalButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        FrameLayout.inflate(context, R.layout.view_button_vertical, this);
        if (attributeSet != null) {
            Integer iconColor;
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VerticalButton, 0, 0);
            String title = typedArray.getString(R.styleable.VerticalButton_vbTitle);
            String fontIcon = typedArray.getString(R.styleable.VerticalButton_vbIcon);
            Drawable iconDrawable = typedArray.getDrawable(R.styleable.VerticalButton_vbIconDrawable);
            int iconColorIndex = R.styleable.VerticalButton_vbIconColor;
            // hasValue keeps iconColor null when the attribute is absent, so setIconColor is
            // skipped and the icon gets no tint at all.
            if (typedArray.hasValue(iconColorIndex)) {
                iconColor = typedArray.getColor(iconColorIndex, ContextCompat.d(context, R.color.primary));
            } else {
                iconColor = null;
            }
            int backgroundColor = typedArray.getColor(R.styleable.VerticalButton_vbBackgroundColor, ContextCompat.d(context, R.color.white));
            // Recycled only after every value has been read and before the setters run, since a
            // TypedArray can't be used after recycle.
            typedArray.recycle();
            // With neither icon attribute set, this reaches setFontIcon(null), which clears the
            // icon.
            if (iconDrawable != null) {
                this.setIcon(iconDrawable);
            } else {
                this.setFontIcon(fontIcon);
            }
            if (iconColor != null) {
                this.setIconColor((int)iconColor);
            }
            this.setCardColor(backgroundColor);
            this.setTitle(title);
        }
    }
}
