/*
 * Shipping response: an optional address, the recommended shipping type id and the list of
 * shipping options.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.ShippingOption

class OrderShippingResponse(
  val address: Address?,
  val recommendedShippingTypeId: Int,
  val options: List<ShippingOption>
) {
}
