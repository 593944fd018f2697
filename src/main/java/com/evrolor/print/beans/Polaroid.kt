/*
 * Mutable data class where every field defaults to zero or an empty string.
 */
package com.evrolor.print.beans

data class Polaroid(var guid: String = "", var width: Int = 0, var height: Int = 0, var text: String = "", var textColor: Int = 0, var textFont: String = "")
