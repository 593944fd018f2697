package app.componentlookup;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Looks up a component from a component holder.
 */
public abstract class ComponentResolver {

    /**
     * Resolves the given component holder to its component, cast to the given class.
     *
     * @param componentProvider Component holder for the component
     * @param managerClass Type to cast the resolved component to
     * @return the resolved component
     */
    public static Object resolve(
            Object componentProvider,
            Class managerClass) {
        // A component is returned directly; the cast throws if it is not of the requested class.
        if (componentProvider instanceof GeneratedComponent) {
            return managerClass.cast(componentProvider);
        } else if (componentProvider instanceof GeneratedComponentManager) {
            // Recurses until a component is reached, so nested managers are unwrapped.
            return resolve(
                    ((GeneratedComponentManager) componentProvider).generatedComponent(),
                    managerClass);
        } else {
            // Any other holder, including a plain object, is rejected; a null holder fails on
            // getClass.
            throw new IllegalStateException(
                    String.format(
                            "Given component holder %s does not implement %s or %s",
                            componentProvider.getClass(),
                            GeneratedComponent.class,
                            GeneratedComponentManager.class));
        }
    }

}
