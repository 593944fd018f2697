/*
 * Content style response: a preview page, the article configuration, the selectable fonts and
 * background colors given as integer values.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.ArticleConfiguration
import com.evrolor.print.beans.Font
import com.evrolor.print.beans.PageImpl

class ContentStyleResponse(val preview: PageImpl,
                           val config: ArticleConfiguration,
                           val fonts: ArrayList<Font>,
                           val backgroundColors: ArrayList<Int>) {
}
