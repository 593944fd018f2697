/*
 * Declares the single injection entry point that a component implements to fill a
 * SuggestionsActivity's fields.
 */
package app.di.suggestions;

import com.evrolor.print.ui.shop.suggestions.SuggestionsActivity;

public interface SuggestionsActivityInjector {
    void injectActivity(SuggestionsActivity suggestionsActivity);
}
