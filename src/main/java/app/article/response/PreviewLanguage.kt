/*
 * Describes a preview language that a text filter can match by name or id.
 */
package app.article.response

import app.filter.CriteriaMatcher

data class PreviewLanguage(val id: String, val name: String): CriteriaMatcher {
    override fun meetsCriteria(criteria: String): Boolean {
        // Only the stored values are lowercased, so criteria must already be lowercase: "eng"
        // matches name "English", "Eng" does not.
        return name.lowercase().contains(criteria, false) || id.lowercase().contains(criteria, )
    }
}
