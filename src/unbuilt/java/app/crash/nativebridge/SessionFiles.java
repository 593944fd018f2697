/*
 * Getters for a session's app, binary-images, device, log, metadata and session files, plus a file
 * provider.
 */
package app.crash.nativebridge;

import java.io.File;

import um.f0_2;

public interface SessionFiles {
    File getAppFile();

    File getBinaryImagesFile();

    File getDeviceFile();

    f0_2.a_2 getFileProvider();

    File getLogFile();

    File getMetadataFile();

    File getSessionFile();
}
