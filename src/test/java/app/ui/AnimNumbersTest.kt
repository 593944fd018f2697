package app.ui

import android.view.View
import android.view.animation.TranslateAnimation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.extensions.shake

/** The code's anim numbers (0x7f01xxxx, where aapt v1 puts attr) reach the anims of their names. */
@RunWith(RobolectricTestRunner::class)
class AnimNumbersTest {

    @Test
    fun aShakeByNumberRunsTheShakeAnim() {
        val view = View(RuntimeEnvironment.getApplication())

        view.shake()

        assertTrue(view.animation is TranslateAnimation)
        assertEquals(5, view.animation.repeatCount)
    }
}
