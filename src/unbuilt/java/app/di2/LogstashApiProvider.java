/*
 * Static provider that has the NetworkModule create an ILogstashAPI from the given Retrofit
 * instance, returned through Preconditions.d.
 */
package app.di2;

import com.evrolor.common.network.ILogstashAPI;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class LogstashApiProvider implements Factory {
    public static ILogstashAPI provideLogstashApi(NetworkModule self, Retrofit retrofit) {
        return Preconditions.d(self.createLogstashApi(retrofit));
    }
}
