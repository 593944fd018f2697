/*
 * Single-method callback through which an Album is handed over via onAlbumSelected.
 */
package app.image.callbacks;

import com.evrolor.image.beans.Album;

public interface ImageBeanCallback {
    void onAlbumSelected(Album album);
}
