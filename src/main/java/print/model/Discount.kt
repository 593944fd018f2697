/*
 * Implements BannerItem with a discount's code, value, title texts and thumbnail id; actionKey and
 * url may be null.
 */
package print.model

data class Discount constructor(
    override val code: String,
    override val value: String,
    override val title: String,
    override val subTitle: String,
    override val thumbnailGuid: String,
    override val actionKey: String?,
    override val url: String?
) : BannerItem
