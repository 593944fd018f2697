package shipping.address

import com.evrolor.common.bean.IValidationField

import d3.r0_2

/**
 * Pairs one field with its current value; error stays null and focused false unless given.
 */
data class BackendSetupInputState(
    val field: IValidationField,
    val value: r0_2,
    val error: ValidationIssue? = null,
    val focused: Boolean = false
) {

}
