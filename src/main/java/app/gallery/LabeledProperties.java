package app.gallery;

import java.util.Map;

/**
 * A label paired with a raw, untyped Map of properties.
 */
public interface LabeledProperties {
    String getLabel();

    Map getProperties();
}
