/*
 * Holds an order id and its recipient and postal fields, all of them non-null strings.
 */
package com.evrolor.print.network.responses

class Address(val orderId: Int, val recipientName: String, val address1: String, val address2: String,
              val city: String, val postalCode: String, val countryCode: String)
