/*
 * Bundles page title, description, keep-cover-title flag, an optional ImageElement and a
 * lastUpdate long.
 */
package app.model

import com.evrolor.image.beans.Element

data class IntroPageRequest(
  val isKeepingCoverTitle: Boolean,
  val pageTitle: String,
  val description: String,
  val image: Element.ImageElement?,
  val lastUpdate: Long
)
