package app.journal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Robolectric's BitmapFactory whose {@code decodeFileDescriptor} leaves the caller's descriptor
 * open, as Android's does (Robolectric's closes it, so a later read of the same descriptor fails).
 */
@Implements(BitmapFactory.class)
public class ShadowBitmapFactoryKeepingDescriptor extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
        try (FileInputStream in = new FileInputStream(ShadowLinuxWithDup.duplicate(fd))) {
            return BitmapFactory.decodeStream(in, outPadding, opts);
        } catch (IOException e) {
            return null;
        }
    }
}
