/*
 * Response that holds the calendar products and hands pictures and prices to its
 * ArticleInfoResponse base constructor.
 */
package com.evrolor.print.network.responses

import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.print.beans.CalendarProduct

class CalendarInfoResponse(val products: List<CalendarProduct>,
                           pictures: List<IdentifiedPicture>, prices: List<Price>) : ArticleInfoResponse(pictures, prices)
