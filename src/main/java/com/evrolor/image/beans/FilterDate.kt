/*
 * Holds an optional from and to bound, both nullable and reassignable.
 */
package com.evrolor.image.beans

data class FilterDate(var fromDate: Long?, var toDate: Long?)
