/*
 * Holds three optional, read-only strings, each null unless passed.
 */
package com.evrolor.image.beans

class DialogTexts(val screen: String? = null, val positive: String? = null, val negative: String? = null)
