/*
 * Pairs an order address with the list of countries.
 */
package com.evrolor.print.network.responses

import com.evrolor.common.bean.Country

class OrderAddressResponse(val address: Address, val countries: List<Country>) {
}
