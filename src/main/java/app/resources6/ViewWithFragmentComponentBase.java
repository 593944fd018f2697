/*
 * Abstract component type for fragment-bound views; it adds no injector interfaces.
 */
package app.resources6;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentBase implements ViewWithFragmentComponent, GeneratedComponent {
}
