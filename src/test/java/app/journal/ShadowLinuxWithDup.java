package app.journal;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * Robolectric's libcore.io.Linux with {@code dup} (which Robolectric leaves out: {@code Os.dup}
 * hands back null). ExifInterface duplicates a seekable descriptor before it reads the picture's tags.
 * {@code dup} is static: the one Linux object of a sandbox may have got Robolectric's own
 * ShadowLinux when an earlier test class made it, and a static method is called without it.
 */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
public class ShadowLinuxWithDup extends ShadowLinux {

    @Implementation
    protected static FileDescriptor dup(FileDescriptor fd) throws IOException {
        return duplicate(fd);
    }

    /** A second descriptor on the file that fd has open (Linux's /proc/self/fd), read-only. */
    static FileDescriptor duplicate(FileDescriptor fd) throws IOException {
        try {
            java.lang.reflect.Field number = FileDescriptor.class.getDeclaredField("fd");
            number.setAccessible(true);
            return new RandomAccessFile("/proc/self/fd/" + number.getInt(fd), "r").getFD();
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
