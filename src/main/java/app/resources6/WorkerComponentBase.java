package app.resources6;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Aggregate with no injector interfaces of its own.
 */
public abstract class WorkerComponentBase implements ViewWithFragmentComponent, GeneratedComponent {
}
