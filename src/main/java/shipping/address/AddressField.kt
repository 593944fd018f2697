/*
 * Immutable address form field settings, exposed through IValidationField so input-state and
 * validation code can handle fields generically.
 */
package shipping.address

import com.evrolor.common.bean.IValidationField

data class AddressField(
    override val error: String,
    override val key: String,
    override val required: Boolean,
    override val title: String,
    override val maxCharacterCount: Int?,
    override val expanded: Boolean,
    override val placeholder: String?) : IValidationField
