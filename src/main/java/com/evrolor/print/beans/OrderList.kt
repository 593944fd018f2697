/*
 * Order record where id, date, status and color have defaults, while the payment flag, both URLs
 * and the article list must be given.
 */
package com.evrolor.print.beans

import java.util.ArrayList

class OrderList(val orderId: Int = 0, val orderDate: Long = 0, val status: String = "", val color: Int = 0,
                val needsPayment: Boolean, val trackingUrl: String, val receiptUrl: String, val articles: ArrayList<OrderArticle>)
