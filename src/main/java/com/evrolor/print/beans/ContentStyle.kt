/*
 * Holds mutable style settings: a nullable background color, a required font id and an integer
 * alignment.
 */
package com.evrolor.print.beans

data class ContentStyle(var backgroundColor: Int? = null,
                        var fontId: String,
                        var alignment: Int)
