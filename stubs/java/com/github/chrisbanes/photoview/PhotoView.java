/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), which is not served. The project
 * uses it only as the image view of the full-screen photo pages; this stand-in shows the image
 * scaled to fit, without the library's pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
