package app.gallery

/**
 * A label paired with a map of properties.
 */
interface LabeledProperties {
    val label: String

    val properties: Map<String, Any?>
}
