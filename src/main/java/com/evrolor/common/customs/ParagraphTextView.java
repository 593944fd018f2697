/*
 * A full-width horizontal row that shows a leading symbol view followed by a text view, both
 * styled from the PTV XML attributes. The constructor reads symbol, text, size and color into the
 * public fields, then initViews builds the two child TextViews from those fields. After that,
 * setColor, setSymbol and setText change the children directly. Both text setters recompute the
 * row's visibility, so the row is hidden whenever its text is empty.
 */
package com.evrolor.common.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DimenIds;
import com.evrolor.talretor.R;

public class ParagraphTextView extends LinearLayout {

    public TextView symbolView, textView;
    public String symbol, text;
    public float textSize;
    public int textColor;

    /**
     * Reads symbol, text, textSize and textColor, so it must run after the constructor fills them.
     * Each call adds a new pair of child views with addView.
     */
    public final void initViews() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);

        symbolView = new TextView(getContext());
        symbolView.setIncludeFontPadding(false);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 16 start and end margins are raw pixels, because setMarginStart and setMarginEnd
        // take pixel values, not dp.
        params.setMarginStart(16);
        params.setMarginEnd(16);
        // A null or empty symbol falls back to a bullet character; setSymbol applies no such
        // fallback later.
        symbolView.setText(TextUtils.isEmpty(symbol) ? "•" : symbol);
        // The size is in pixels, which matches getDimensionPixelSize in the constructor, so no sp
        // scaling is applied a second time.
        symbolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        symbolView.setTextColor(textColor);
        symbolView.setLayoutParams(params);
        addView(symbolView);

        textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView);

        // Visibility depends only on the text: a row with a symbol but empty or null text is GONE.
        setVisibility(textView.getText().length() == 0 ? GONE : VISIBLE);
    }

    public ParagraphTextView(Context context, AttributeSet attrs) {
        // Uses 0 as defStyleAttr, so no theme default style is applied.
        this(context, attrs, 0);
    }

    public void setColor(int color){
        textView.setTextColor(color);
        symbolView.setTextColor(color);
    }

    public void setSymbol(String symbol) {
        symbolView.setText(symbol);
        // Visibility is still driven by the text, so clearing the symbol leaves the row shown.
        setVisibility(textView.getText().length() == 0 ? GONE : VISIBLE);
    }

    public void setText(String text) {
        textView.setText(text);
        setVisibility(textView.getText().length() == 0 ? GONE : VISIBLE);
    }

    public ParagraphTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParagraphTextView);
        symbol = a.getString(R.styleable.ParagraphTextView_PTVSymbol);
        text = a.getString(R.styleable.ParagraphTextView_PTVText);
        // If PTVSize is absent, the size falls back to the DimenIds 14sp dimension, which is
        // already converted to pixels.
        textSize = a.getDimensionPixelSize(R.styleable.ParagraphTextView_PTVSize, getResources().getDimensionPixelSize(DimenIds.size_text_14sp));
        // Without PTVColor the color is 0, which is a fully transparent ARGB value.
        textColor = a.getColor(R.styleable.ParagraphTextView_PTVColor, 0);
        initViews();
        // All attribute values are copied into fields before recycle, so nothing reads the
        // TypedArray afterwards.
        a.recycle();
    }

}
