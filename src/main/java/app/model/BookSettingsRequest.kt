/*
 * Carries an optional content style and an optional list of content selections, both null by
 * default.
 */
package app.model

import print.model.ContentSelection
import print.model.ContentStyle

data class BookSettingsRequest(
  internal val contentStyle: ContentStyle? = null,
  internal val contentSelection: List<ContentSelection>? = null
)
