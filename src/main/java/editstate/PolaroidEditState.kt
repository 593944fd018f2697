package editstate

import print.model.Polaroid

/**
 * What the polaroid editor is editing: the focused polaroid, null until one is focused.
 */
data class PolaroidEditState(val polaroid: Polaroid? = null) {
    fun withPolaroid(polaroid: Polaroid) = copy(polaroid = polaroid)
}
