/*
 * Holds a preview guid, a configuration and fonts; all three are internal, so only this module can
 * read them.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.ArticleConfiguration
import com.evrolor.print.beans.Font

class BookSettingsResponse(
        internal val previewGuid: String,
        internal val config: ArticleConfiguration,
        internal val fonts: List<Font>)
