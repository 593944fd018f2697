/*
 * Static provider that forwards SmartImageQueries and SessionPrefs to
 * RepositoryModule.provideSystemImageRepo and returns the result, passed through d00.d_2.d, as a
 * SuggestionRepository.
 */
package app.di;

import app.data.image.SmartImageQueries;
import app.profile2.SuggestionRepository;
import app.ui.SessionPrefs;

public abstract class ViewModelBindings2 implements d00.e_2 {
    public static SuggestionRepository repo2(RepositoryModule repositoryModule, SmartImageQueries smartImageQueries, SessionPrefs sessionPrefs) {
        return (SuggestionRepository) d00.d_2.d(repositoryModule.provideSystemImageRepo(smartImageQueries, sessionPrefs));
    }
}
