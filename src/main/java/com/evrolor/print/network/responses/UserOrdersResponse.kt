/*
 * Wraps the list of a user's orders in one response.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.OrderList

class UserOrdersResponse(val orders: ArrayList<OrderList>)
