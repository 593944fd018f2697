package addelement

/** What the page editor's "Add" sheet can add to a page. */
object AddElementOption {
    enum class Type { PICTURE, STICKER, WEATHER, FLIGHT, TEXT, DATE, TITLE, BLANK_LEFT, BLANK_RIGHT, PICTURE_DROP_IN, MAP, GRAPHICS }
}
