/*
 * Static provider that gets a SmartVideoQueries from AppModule.provideTaskDao for the given
 * ImageDatabase and returns it through Preconditions.d.
 */
package app.imaging;

import com.evrolor.image.tasks.image_grouping.ImageDatabase;

import app.data.image.SmartVideoQueries;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

public abstract class TaskProvider implements Factory {
    public static SmartVideoQueries provideTask(AppModule appModule, ImageDatabase imageDatabase) {
        return Preconditions.d(appModule.provideTaskDao(imageDatabase));
    }
}
