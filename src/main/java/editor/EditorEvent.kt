package editor

import com.evrolor.image.beans.Element

/** Where the page editor goes next. */
sealed class EditorEvent {
    sealed class Navigation : EditorEvent() {
        /** The foreground graphics, to add one (null) or to change [element]. */
        data class ForegroundGraphic(val element: Element.ForegroundGraphicElement?) : Navigation()
    }
}
