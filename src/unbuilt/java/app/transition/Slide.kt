/*
 * Pairs a function from height to slide offset with a Float-typed g0_2.
 */
package app.transition

import z.g0_2

data class Slide(
    val slideOffset: (height: Int) -> Int,
    val animationSpec: g0_2<Float>
)
