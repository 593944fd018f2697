/*
 * Serializable pair of a nullable score and a nullable model version number.
 */
package com.evrolor.image.beans

import java.io.Serializable

data class AestheticScore(val score: Double?, val modelVersion: Int?) : Serializable
