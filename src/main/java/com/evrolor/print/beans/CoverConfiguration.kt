/*
 * Immutable cover settings whose internal constructor lets only code in the same module create
 * them.
 */
package com.evrolor.print.beans

import java.util.ArrayList

class CoverConfiguration internal constructor(val title: String, val fontId: String, val fontSize: Double, val color: Int, val alignment: Int, val pictures: ArrayList<String>)
