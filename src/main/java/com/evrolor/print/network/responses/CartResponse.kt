/*
 * Cart response that carries only a price as an integer.
 */
package com.evrolor.print.network.responses

class CartResponse(val price: Int) {}
