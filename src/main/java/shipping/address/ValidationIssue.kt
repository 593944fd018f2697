/*
 * Ties a validation message to a field's key, with a flag marking warnings.
 */
package shipping.address

data class ValidationIssue(
    val fieldKey: String,
    val isWarning: Boolean,
    val message: ValidationMessage
)
