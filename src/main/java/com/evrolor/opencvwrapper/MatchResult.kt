/*
 * Mutable holder of three float scores, all defaulting to zero.
 */
package com.evrolor.opencvwrapper

class MatchResult(
    var locationScore: Float = 0f,
    var histScore: Float = 0f,
    var timeScore: Float = 0f
) {
}
