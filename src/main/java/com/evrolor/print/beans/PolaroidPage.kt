/*
 * Pairs a Polaroid with its available fonts, forwarding all Page members to page.
 */
package com.evrolor.print.beans

import print.model.Font
import print.model.Polaroid

data class PolaroidPage(
        val page: PageImpl,
        val polaroid: Polaroid,
        val availableFonts : ArrayList<Font>
) : Page by page
