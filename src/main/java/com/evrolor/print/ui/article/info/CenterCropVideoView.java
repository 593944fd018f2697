/*
 * Makes a VideoView cover its whole space in the manner of a center crop. After the normal
 * measure, which keeps the video's aspect ratio, onMeasure stretches the side that fell short up
 * to the full spec size and stores a negative offset. layout then adds those offsets to every
 * edge, so the view overhangs its parent equally on both sides.
 */
package com.evrolor.print.ui.article.info;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public final class CenterCropVideoView extends VideoView {
    public int offsetX;
    public int offsetY;

    public CenterCropVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        super.layout(left + this.offsetX, top + this.offsetY, right + this.offsetX, bottom + this.offsetY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        int defaultWidth = CenterCropVideoView.getDefaultSize(0, widthMeasureSpec);
        int defaultHeight = CenterCropVideoView.getDefaultSize(0, heightMeasureSpec);
        // Offsets are reset on every measure so a previous pass never shifts the new layout.
        this.offsetY = 0;
        this.offsetX = 0;
        // Scale the video to fill the available space and shift it so the overflow is cropped evenly
        if (measuredWidth == defaultWidth) {
            // Example: a measured 400x300 in a 400x600 space gives 400/300*600 = 800 wide, so
            // offsetX = -(800-400)/2 = -200.
            int scaledWidth = (int)((float)measuredWidth / (float)measuredHeight * (float)defaultHeight);
            this.setMeasuredDimension(scaledWidth, defaultHeight);
            this.offsetX = -(scaledWidth - defaultWidth) / 2;
        } else {
            int scaledHeight = (int)((float)measuredHeight / (float)measuredWidth * (float)defaultWidth);
            this.setMeasuredDimension(defaultWidth, scaledHeight);
            this.offsetY = -(scaledHeight - defaultHeight) / 2;
        }
    }
}
