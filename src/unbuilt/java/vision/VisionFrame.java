/*
 * Image frame backed by a byte buffer in one of two accepted formats, implementing VisionImage.
 * The constructor checks the format, then stores the buffer and geometry. The fromBytes and
 * fromBuffer factories also take a start time and report format, source kind, size and rotation
 * through reportEvent. No android.media.Image backs the frame, so getImage and getPlanes return
 * null.
 */
package vision;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.SystemClock;

import runtime.VisionImage;

import ii.Preconditions;

import java.nio.ByteBuffer;

import lj.p7_2;
import lj.r7_2;

public class VisionFrame implements VisionImage {

    public volatile ByteBuffer buffer;
    public final int width;
    public final int height;
    public final int rotation;
    public final int format;
    public volatile Bitmap bitmap;

    public VisionFrame(ByteBuffer bytes, int width, int height, int rotation, int format) {
        // Only YV12 (842094169) and NV21 (17) are accepted
        boolean supported;
        if (format == 842094169) {
            supported = true;
        } else if (format == 17) {
            supported = true;
        } else {
            supported = false;
        }

        // The format check runs before the buffer or any field is stored.
        Preconditions.a(supported);
        this.buffer = Preconditions.m(bytes);

        // Moves the passed buffer's position back to 0, so reading starts at the first byte; the
        // caller's buffer is changed too.
        bytes.rewind();
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
    }

    public static VisionFrame fromBytes(byte[] data, int width, int height, int rotation, int format) {
        // Taken before construction, so reportEvent gets the time the call started.
        long timestamp = SystemClock.elapsedRealtime();
        ByteBuffer byteBuffer = ByteBuffer.wrap(Preconditions.m(data));
        VisionFrame visionDetect = new VisionFrame(byteBuffer, width, height, rotation, format);
        // Source kind 2 marks the byte-array path, with the array length as size; fromBuffer
        // reports 3 with the buffer's limit.
        reportEvent(format, 2, timestamp, height, width, data.length, rotation);
        return visionDetect;
    }

    public static VisionFrame fromBuffer(ByteBuffer data, int width, int height, int rotation, int format) {
        long timestamp = SystemClock.elapsedRealtime();
        VisionFrame visionDetect = new VisionFrame(data, width, height, rotation, format);
        // limit() counts bytes up to the limit, not the capacity, so a larger backing buffer is
        // not overstated.
        reportEvent(format, 3, timestamp, height, width, data.limit(), rotation);
        return visionDetect;
    }

    public static void reportEvent(int format, int type, long timestamp, int height, int width, int totalSize, int rotation) {
        // Height goes before width here, the same order as reportEvent's own parameters.
        r7_2.a(p7_2.b("vision-common"), format, type, timestamp, height, width, totalSize, rotation);
    }

    @Override
    public Image getImage() {
        return null;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public Image.Plane[] getPlanes() {
        return null;
    }

    @Override
    public int getRotation() {
        return this.rotation;
    }

    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public int getFormat() {
        return this.format;
    }
}
