/*
 * Checks how PlaceAutocompleteContract.parseResult turns a picker's result into a place. RESULT_OK
 * with name, latitude and longitude extras gives those values. A cancelled result, a null intent
 * or an intent with no name gives null.
 */
package app.places

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceAutocompleteContractTest {

    private val contract = PlaceAutocompleteContract()

    @Test
    fun aPickedPlaceComesBackWithItsNameAndCoordinates() {
        val data = Intent()
            .putExtra(PlacePickerActivity.EXTRA_NAME, "Lisbon")
            .putExtra(PlacePickerActivity.EXTRA_LATITUDE, 38.72)
            .putExtra(PlacePickerActivity.EXTRA_LONGITUDE, -9.14)

        val result = contract.parseResult(Activity.RESULT_OK, data)!!

        assertEquals("Lisbon", result.name)
        // A delta of 0.0 means the doubles must come back exactly as they were put in.
        assertEquals(38.72, result.latitude, 0.0)
        assertEquals(-9.14, result.longitude, 0.0)
    }

    @Test
    fun aCancelledSearchOrAPlaceWithoutNameGivesNoPlace() {
        // A name alone is not enough; the result code must be RESULT_OK.
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, Intent().putExtra(PlacePickerActivity.EXTRA_NAME, "Lisbon")))
        assertNull(contract.parseResult(Activity.RESULT_OK, null))
        assertNull(contract.parseResult(Activity.RESULT_OK, Intent()))
    }
}
