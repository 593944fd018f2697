/*
 * Wraps each Firebase component's factory so that building the component happens inside an Android
 * trace section named after the component. processRegistrar rebuilds the registrar's component
 * list with the wrapped factories, and each wrapped factory calls traceCall.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    public static Object traceCall(String tag, Component originalComponent, ComponentContainer container) {
        // Ending the section in finally keeps begin and end paired even when the original factory
        // throws.
        try {
            TraceSections.beginSection(tag);
            return originalComponent.getFactory().create(container);
        } finally {
            TraceSections.endSection();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> components = new ArrayList<>();
        for (Component c : componentRegistrar.getComponents()) {
            String loggingTag = c.getName();
            // A component with a null name keeps its original factory and is added without
            // tracing.
            if (loggingTag != null) {
                // The original component is captured before c is reassigned. The lambda therefore
                // calls the unwrapped factory, not itself.
                final Component<?> finalC = c;
                c = c.withFactory(container -> traceCall(loggingTag, finalC, container));
            }
            components.add(c);
        }
        return components;
    }
}
