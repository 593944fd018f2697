package app.resources6;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Aggregates the custom view injectors listed here.
 */
public abstract class ServiceComponentBase implements ViewComponent, GeneratedComponent {
}
