/*
 * Custom ConstraintLayout that inflates a shop action layout into itself and offers setters that
 * put a title, an icon glyph, a card color and a badge count into its child views. Each setter
 * looks its child up by id on every call, so it depends on the inflation done in the constructor
 * having run.
 */
package com.evrolor.print.ui.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.common.customs.CustomFontTextView;

import resources.Layouts;
import resources.ViewIds;

public final class ShopActionView extends ConstraintLayout {

    public ShopActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this layout makes the inflated children its own, so findViewById in the
        // setters can resolve them.
        LayoutInflater.from(context).inflate(Layouts.view_shop_action, this, true);
    }

    public ShopActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A count of zero or below hides the badge. For example, 3 shows "3", while 0 sets the text to
     * "0" but makes it GONE.
     */
    public final void setBadgeCount(int count) {
        ((AppCompatTextView) findViewById(ViewIds.tv_badge)).setText(String.valueOf(count));
        ((AppCompatTextView) findViewById(ViewIds.tv_badge)).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The same color tints both the card background and the icon text.
     */
    public final void setCardBackgroundColor(int color) {
        ((CardView) findViewById(ViewIds.cv_shop_action)).setCardBackgroundColor(color);
        ((CustomFontTextView) findViewById(ViewIds.tv_icon)).setTextColor(color);
    }

    public final void setIcon(String icon) {
        ((CustomFontTextView) findViewById(ViewIds.tv_icon)).setCFTVText(icon);
    }

    public final void setText(String text) {
        ((TextView) findViewById(ViewIds.tv_title)).setText(text);
    }
}
