/*
 * Checks that AppTheme's themeMode decides talretorColors.isDarkMode, even when darkTheme says
 * otherwise or is null.
 */
package app.theme2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    /**
     * Hosts AppTheme in a fresh activity and copies isDarkMode out of its content. The main looper
     * is idled so that composition has run before the value is read. A null result means the
     * content never ran.
     */
    private fun darkModeUnder(darkTheme: Boolean?, themeMode: ThemeMode?): Boolean? {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var dark: Boolean? = null
        activity.setContent {
            AppTheme(darkTheme = darkTheme, themeMode = themeMode) { dark = talretorColors.isDarkMode }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return dark
    }

    @Test
    fun anExplicitThemeModeWinsOverTheDarkThemeFlag() {
        assertEquals(false, darkModeUnder(darkTheme = true, themeMode = ThemeMode.Light))
        assertEquals(true, darkModeUnder(darkTheme = null, themeMode = ThemeMode.Dark))
    }
}
