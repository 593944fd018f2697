/*
 * Read-only banner data: texts, an optional action key, code and URL, a value and a thumbnailGuid.
 */
package print.model

interface BannerItem {
    val title: String
    val subTitle: String
    val actionKey: String?
    val code: String?
    val url: String?
    val value: String

    val thumbnailGuid: String
}
