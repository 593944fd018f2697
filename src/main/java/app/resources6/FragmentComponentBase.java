package app.resources6;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Aggregates the service injectors listed here.
 */
public abstract class FragmentComponentBase implements ServiceComponent, GeneratedComponent {
}
