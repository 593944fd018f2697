/*
 * Declares a note as two strings, a date and a text.
 */
package print.model

interface NoteEntry {
    val date: String
    val text: String
}
