// Stands in for ResizeOp of tensorflow-lite-support (not served): scales the image to a fixed size.
package org.tensorflow.lite.support.image.ops;

import android.graphics.Bitmap;

import org.tensorflow.lite.support.image.ImageOperator;
import org.tensorflow.lite.support.image.TensorImage;

public class ResizeOp implements ImageOperator {
    public enum ResizeMethod { BILINEAR, NEAREST_NEIGHBOR }

    private final int targetHeight;
    private final int targetWidth;
    private final boolean bilinear;

    public ResizeOp(int targetHeight, int targetWidth, ResizeMethod method) {
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.bilinear = method == ResizeMethod.BILINEAR;
    }

    /**
     * Makes a new TensorImage instead of reloading the given one, as the library's ResizeOp does,
     * so the input keeps its size.
     */
    @Override
    public TensorImage apply(TensorImage image) {
        Bitmap scaled = Bitmap.createScaledBitmap(image.getBitmap(), targetWidth, targetHeight, bilinear);
        TensorImage out = new TensorImage(image.getDataType());
        out.load(scaled);
        return out;
    }
}
