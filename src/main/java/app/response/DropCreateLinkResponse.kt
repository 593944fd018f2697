/*
 * Carries one non-null link string and no other fields.
 */
package app.response

data class DropCreateLinkResponse(val link: String)
