/*
 * Data class tying a mutable font id to a name and a pictureGuid.
 */
package com.evrolor.print.beans

data class Font(var fontId: String, val name: String, val pictureGuid: String)
