/*
 * Carries the available book products together with the selected product.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.BookProduct

class ChangeBookProductResponse(val products: ArrayList<BookProduct>, val selectedProduct: BookProduct) {
}
