/*
 * Combines two flags, true when at least one is true.
 */
package com.evrolor.print.ui.article.calendar

fun OrCombiner(a: Boolean, b: Boolean) = a || b
