/*
 * Mutable data class describing a cover by its title, font, size, color, alignment and picture
 * strings; it can start empty or take its values from a CoverConfiguration.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.CoverConfiguration

data class ArticleCoverRequest(var title: String,
                               var fontId: String,
                               var fontSize: Double,
                               var color: Int,
                               var alignment: Int,
                               var pictures: List<String>) {

    /**
     * The empty form uses blank strings, zero numbers and an empty picture list.
     */
    constructor() : this("", "", 0.0, 0, 0, ArrayList())

    /**
     * Passes the configuration's six values to the primary constructor in the same order.
     */
    constructor(config: CoverConfiguration) :
        this(
        config.title,
        config.fontId,
        config.fontSize,
        config.color,
        config.alignment,
        config.pictures) {
    }

}
