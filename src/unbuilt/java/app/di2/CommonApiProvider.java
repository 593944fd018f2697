/*
 * Static provider that gets an ICommonAPI from the ResourceModule for the given Retrofit instance
 * and returns it through Preconditions.d.
 */
package app.di2;

import com.evrolor.common.network.ICommonAPI;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class CommonApiProvider implements Factory {
    public static ICommonAPI provideCommonApi(ResourceModule module, Retrofit retrofit) {
        return Preconditions.d(module.createCommonApi(retrofit));
    }
}
