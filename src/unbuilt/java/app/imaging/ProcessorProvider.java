/*
 * Static provider that gets a SmartImageQueries from AppModule.provideGroupDao for the given
 * ImageDatabase and returns it through Preconditions.d.
 */
package app.imaging;

import com.evrolor.image.tasks.image_grouping.ImageDatabase;

import app.data.image.SmartImageQueries;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

public abstract class ProcessorProvider implements Factory {
    public static SmartImageQueries provideProcessor(AppModule appModule, ImageDatabase imageDatabase) {
        return Preconditions.d(appModule.provideGroupDao(imageDatabase));
    }
}
