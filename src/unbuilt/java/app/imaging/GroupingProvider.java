/*
 * Static provider that gets a SelectedSystemImageDao from AppModule.provideImageDao for the given
 * ImageDatabase and returns it through Preconditions.d.
 */
package app.imaging;

import com.evrolor.image.tasks.image_grouping.ImageDatabase;

import app.data.image.SelectedSystemImageDao;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

public abstract class GroupingProvider implements Factory {
    public static SelectedSystemImageDao provideGrouping(AppModule appModule, ImageDatabase imageDatabase) {
        return Preconditions.d(appModule.provideImageDao(imageDatabase));
    }
}
