/*
 * Static provider that returns the ResourceModule's string value through Preconditions.d.
 */
package app.di2;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

public abstract class StringProvider implements Factory {
    public static String provideString(ResourceModule resourceModule) {
        return Preconditions.d(resourceModule.getString());
    }
}
