/*
 * Wraps a list of selected GUID strings in one private read-only field.
 */
package app.model

class SelectedGuidsRequest(private val selectedGuids: List<String>)
