/*
 * Builds store links for this app from its package name.
 */
package app.share2

import android.content.Context

class ReviewPrompter(context: Context) : app.share2.SocialLink {

  /**
   * Copied at construction, so the Context itself is not stored.
   */
  private val packageName: String = context.packageName

  override val appUrl: String
    get() = "market://details?id=" + packageName

  override val webUrl: String
    get() = "https://play.google.com/store/apps/details?id=" + packageName
}
