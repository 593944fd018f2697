package ui.customviews

/**
 * The state of a text field (focused, in error, disabled ...) that a field colour may depend on.
 */
interface FieldState
