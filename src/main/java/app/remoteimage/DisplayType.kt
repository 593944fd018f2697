/*
 * Sealed hierarchy with one singleton case and Primary and Secondary cases, each carrying a
 * SourceKind.
 */
package app.remoteimage

sealed class DisplayType {
  object Unspecified : DisplayType()
  class Primary(val type: SourceKind) : DisplayType()
  class Secondary(val type: SourceKind) : DisplayType()

  enum class SourceKind {
    ALBUM,
    ITEM_SECTION,
    PICKER_SUGGESTION;
  }
}
