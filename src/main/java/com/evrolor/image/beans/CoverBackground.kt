/*
 * Models a cover background as either a static drawable or a Lottie animation, each with an
 * optional background color resource and size, so callers can branch exhaustively over the two
 * kinds with when.
 */
package com.evrolor.image.beans

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

sealed class CoverBackground {

    @get:ColorRes
    abstract val backgroundColorResId: Int?
    abstract val size: SizeDp?

    class DrawableBackground(
        @param:DrawableRes val drawableResId: Int,
        @ColorRes override val backgroundColorResId: Int? = null,
        override val size: SizeDp? = null
    ) : CoverBackground()

    class LottieBackground(
        @param:RawRes val lottieAnimationResId: Int,
        @ColorRes override val backgroundColorResId: Int? = null,
        override val size: SizeDp? = null
    ) : CoverBackground()
}
