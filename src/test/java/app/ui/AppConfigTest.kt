package app.ui

import com.evrolor.talretor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The backend address comes from the api_base_url setting, and the talretor.api.url system
 * property points the app elsewhere (a stand-in on this machine) without a rebuild.
 */
@RunWith(RobolectricTestRunner::class)
class AppConfigTest {

    @After
    fun clearProperty() {
        System.clearProperty(AppConfig.BASE_URL_PROPERTY)
    }

    @Test
    fun theSettingGivesTheAddress() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.api_base_url), AppConfig(app).baseUrl)
    }

    @Test
    fun thePropertyWinsOverTheSetting() {
        System.setProperty(AppConfig.BASE_URL_PROPERTY, "http://localhost:41234/")
        assertEquals("http://localhost:41234/", AppConfig(RuntimeEnvironment.getApplication()).baseUrl)
    }
}
