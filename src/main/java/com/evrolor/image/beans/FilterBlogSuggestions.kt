/*
 * Carries a maximum image count plus a flag that defaults to true.
 */
package com.evrolor.image.beans

data class FilterBlogSuggestions(val maxImages : Int, val filterOutUsedInSuggestions : Boolean = true)
