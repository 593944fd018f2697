package app.print

/** The graphics a page can take; only its kinds are built here: the graphics sheet itself stays out. */
object GraphicElementsBottomSheetFragment {
    sealed class Type {
        /** A page's background graphic, with the page's current graphic and background colour. */
        data class BackgroundType(val assetId: String?, val backgroundColor: Int) : Type()
    }
}
