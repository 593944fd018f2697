/*
 * Pairs an address with a validity flag, a country list and a list of address fields.
 */
package app.article.response

import com.evrolor.common.bean.Country
import com.evrolor.print.beans.address.Address
import shipping.address.AddressField

data class OrderAddressResponse(
    val address: Address,
    val countries: List<Country>,
    val isValid: Boolean,
    val fields: List<AddressField>
)
