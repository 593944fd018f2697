/*
 * Checks that the LayoutIds and ViewIds numbers resolve to the resources with the same names, and
 * that SuggestionItemBinding's fields hold the views found under those ids.
 */
package app.ui.binding3

import android.view.LayoutInflater
import app.resources3.LayoutIds
import app.resources3.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuggestionItemBindingTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theIdTableNumbersReachTheLayoutAndViewsTheBindingLooksUp() {
        assertEquals("item_suggestion", context.resources.getResourceEntryName(LayoutIds.item_suggestion))
        assertEquals("iv_smart", context.resources.getResourceEntryName(ViewIds.iv_smart))

        val binding = SuggestionItemBinding.inflate(LayoutInflater.from(context), null, false)

        // assertSame: the field must be the very view that findViewById returns, not just an equal
        // one.
        assertSame(binding.root.findViewById(ViewIds.tvTitle), binding.titleText)
        assertSame(binding.root.findViewById(ViewIds.card_book), binding.bookCardView)
    }
}
