/*
 * Pairs a Print with its available fonts; Page calls delegate to page.
 */
package com.evrolor.print.beans

import print.model.Font
import print.model.Print

data class PrintPage(
        val page: PageImpl,
        val print: Print,
        val availableFonts : ArrayList<Font>
) : Page by page
