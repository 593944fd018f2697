/*
 * Holds a list of Polaroid values, visible only within the same Kotlin module.
 */
package app.model

import print.model.Polaroid

class PolaroidsRequest(
  internal val polaroids: List<Polaroid>
)
