/*
 * Implements BannerItem with immutable discount fields; code, actionKey and url may be null, while
 * the rest are required.
 */
package print.model

data class AppliedDiscount(
  override val code: String?,
  override val title: String,
  override val subTitle: String,
  override val value: String,
  override val thumbnailGuid: String,
  override val actionKey: String?,
  override val url: String?
) : BannerItem
