/*
 * Static provider that gets a SmartSuggestionDao from AppModule.provideBeanDao for the given
 * ImageDatabase and returns it through Preconditions.d.
 */
package app.imaging;

import com.evrolor.image.beans.SmartSuggestionDao;
import com.evrolor.image.tasks.image_grouping.ImageDatabase;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

public abstract class ImageBeanProvider implements Factory {
    public static SmartSuggestionDao provideImageBean(AppModule appModule, ImageDatabase imageDatabase) {
        return Preconditions.d(appModule.provideBeanDao(imageDatabase));
    }
}
