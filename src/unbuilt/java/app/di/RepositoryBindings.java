/*
 * Static provider that builds an ImageElementsHelper through AppModule.provideArticleHelper from
 * the UploadingPictureStore, passed through d00.d_2.d.
 */
package app.di;

import app.journal.UploadingPictureStore;
import app.remoteimage.ImageElementsHelper;

public abstract class RepositoryBindings implements d00.e_2 {
    public static ImageElementsHelper provideImageElementsHelper(AppModule appModule, UploadingPictureStore uploadingPictureStore) {
        return (ImageElementsHelper) d00.d_2.d(appModule.provideArticleHelper(uploadingPictureStore));
    }
}
