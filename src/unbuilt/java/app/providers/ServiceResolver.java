/*
 * Static provider that has the AccountService create a ServiceHandle from the given Retrofit
 * instance, returned through Preconditions.d.
 */
package app.providers;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import remote.ServiceHandle;

import retrofit2.Retrofit;

public abstract class ServiceResolver implements Factory {
    public static ServiceHandle resolve(AccountService service, Retrofit retrofit) {
        return Preconditions.d(service.createService(retrofit));
    }
}
