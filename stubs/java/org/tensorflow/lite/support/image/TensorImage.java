// Stands in for TensorImage of tensorflow-lite-support (not served): the members the app calls.
// An RGB image held as width * height * 3 values in the given data type (FLOAT32 or UINT8).
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.DataType;

public class TensorImage {
    private final DataType dataType;
    private int width;
    private int height;
    private float[] values = new float[0];

    public TensorImage(DataType dataType) {
        this.dataType = dataType;
    }

    /** Reads the RGB channels of every pixel, row by row. */
    public void load(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        values = new float[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            values[i * 3] = (p >> 16) & 0xff;
            values[i * 3 + 1] = (p >> 8) & 0xff;
            values[i * 3 + 2] = p & 0xff;
        }
    }

    /** The image as an ARGB bitmap; values are clamped to 0..255. */
    public Bitmap getBitmap() {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | (clamp(values[i * 3]) << 16) | (clamp(values[i * 3 + 1]) << 8)
                    | clamp(values[i * 3 + 2]);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The values in native byte order, as the interpreter reads its input. */
    public ByteBuffer getBuffer() {
        if (dataType == DataType.UINT8) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(values.length).order(ByteOrder.nativeOrder());
            for (float v : values) buffer.put((byte) clamp(v));
            buffer.rewind();
            return buffer;
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder());
        for (float v : values) buffer.putFloat(v);
        buffer.rewind();
        return buffer;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    float[] values() {
        return values;
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
