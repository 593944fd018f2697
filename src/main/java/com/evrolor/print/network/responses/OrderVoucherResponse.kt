/*
 * Voucher order response: order id, voucher type id and value, with lists of pictures, voucher
 * articles and integer values.
 */
package com.evrolor.print.network.responses

import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.print.beans.VoucherArticle

class OrderVoucherResponse(
  val orderId: Int,
  val voucherTypeId: Int,
  val value: Int,
  val pictures: ArrayList<IdentifiedPicture>,
  val vouchers: ArrayList<VoucherArticle>,
  val values: ArrayList<Int>
) {
}
