/*
 * Static provider that returns RepositoryModule.provideLocalRepo() as a LocalRepository, via
 * d00.d_2.d.
 */
package app.di;

import app.profile2.LocalRepository;

public abstract class ViewModelBindings implements d00.e_2 {
    public static LocalRepository repo(RepositoryModule repositoryModule) {
        return (LocalRepository) d00.d_2.d(repositoryModule.provideLocalRepo());
    }
}
