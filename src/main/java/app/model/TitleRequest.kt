/*
 * Wraps a single non-null title string in a private read-only field.
 */
package app.model

class TitleRequest(
    private val title: String,
)
