/*
 * Static provider that has AppModule build the ImageDatabase from the given context, returned
 * through Preconditions.d.
 */
package app.imaging;

import android.content.Context;

import com.evrolor.image.tasks.image_grouping.ImageDatabase;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

public abstract class ImageDatabaseProvider implements Factory {
    public static ImageDatabase provideImageDatabase(AppModule appModule, Context context) {
        return Preconditions.d(appModule.provideDatabase(context));
    }
}
