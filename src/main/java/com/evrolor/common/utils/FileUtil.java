/*
 * Creates temporary image files, deletes single files and whole folder trees, copies or moves a
 * file, and strips a file extension.
 */
package com.evrolor.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

    public static File createTempFile(String prefix, String extension) {
        File f = null;
        try {
            // The JDK requires a prefix of at least three characters and adds random digits
            // between the prefix and the extension. The IOException is rethrown unchecked, so
            // callers need no try block.
            f = File.createTempFile(prefix, extension);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    public static File createTempFile(Context context) throws IOException {
        // The prefix carries the current date and time to the second; createTempFile adds random
        // digits, so two calls in the same second still get distinct names.
        String dateStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String pathPrefix = "talretor_original_" + dateStamp;

        File dir = null;
        String state = Environment.getExternalStorageState();
        // The file goes to the public Pictures folder only while external storage is mounted;
        // otherwise it goes to the app cache.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath() + File.separator + "talretor");
            dir.mkdirs();
        } else {
            dir = context.getCacheDir();
        }
        return File.createTempFile(pathPrefix, ".jpg", dir);
    }

    public static boolean removeDirAndFiles(File file) {
        // A missing path returns true. Otherwise the method recurses depth first, keeps deleting
        // after a failure, and returns false if any single delete failed.
        boolean result = true;
        if (file.exists()) {
            // listFiles returns null for a plain file or unreadable folder; an empty list is used
            // then.
            File[] files = file.listFiles();
            if (files == null) files = new File[0];
            for (File f : files) {
                if (f.isDirectory()) {
                    result &= removeDirAndFiles(f);
                } else {
                    result &= f.delete();
                }
            }
            result &= file.delete();
            return result;
        }
        return result;
    }

    public static boolean removeFile(File file) {
        // A file that does not exist counts as removed.
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    public static boolean removeFile(String filePath) {
        File file = new File(filePath);
        return removeFile(file);
    }

    public static String getFileNameWithoutExt(String filePath) {
        String fileName = filePath;
        // Cuts at the last dot: "photo.tar.gz" gives "photo.tar", and a name without a dot comes
        // back unchanged.
        int pos = fileName.lastIndexOf(".");
        if (pos != -1) {
            return fileName.substring(0, pos);
        }
        return fileName;
    }

    public static void copyFile(File input, File output) throws IOException {
        InputStream inStream = new FileInputStream(input);
        try {
            OutputStream outStream = new FileOutputStream(output);
            try {
                byte[] buffer = new byte[4096];
                int length;
                //read from input stream then write to the OutputStream
                while ((length = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                }
            } finally {
                //close the streams
                outStream.close();
            }
        } finally {
            inStream.close();
        }
    }

    public static void moveFile(File input, File output) throws IOException {
        // The source is deleted only after the copy has finished; if copyFile throws, the source
        // stays in place.
        copyFile(input, output);
        input.delete();
    }
}
