/*
 * Carries optional analysis results for one image, each left null when that result is absent.
 */
package com.evrolor.image.beans

import java.io.Serializable

data class ImageContent2(
    val faces: List<Face>?,
    val dominantColors: List<Int>?,
    val imageHash: List<Int>?,
    val colorHistogram: List<Float>?,
    val aestheticScore: AestheticScore?,
    val isScreenshot: Boolean?
) : Serializable {
	/**
	 * Labels the output ImageContent rather than the class name ImageContent2.
	 */
	override fun toString(): String {
		return "ImageContent(faces=$faces, dominantColors=$dominantColors, imageHash=$imageHash, colorHistogram=$colorHistogram, aestheticScore=$aestheticScore, isScreenshot=$isScreenshot)"
	}
}
