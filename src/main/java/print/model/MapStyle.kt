/*
 * Pairs a map style key with its guid; both are non-null strings.
 */
package print.model

data class MapStyle(
    val mapStyleKey: String,
    val guid: String
)
