package text

import kotlin.text.isBlank

/**
 * Also treats a string that only consists of line breaks, tabs, form feeds and backslashes as
 * blank.
 */
fun String.isBlankText(): Boolean {
  if (isBlank()) {
    return true
  }

  // Catches strings made only of literal backslashes, which isBlank does not count as whitespace;
  // an empty string already returned true above.
  val pattern = "^[\\n\\t\\r\\f\\\\]*$"
  val regex = Regex(pattern)
  return regex.matches(this)
}
