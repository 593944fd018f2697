/*
 * Tests that RegisterViewModel enables Continue only for a complete email address and sends only
 * such an address for validation. The view model gets a tracker proxy and an account API proxy;
 * the API proxy records each address it receives in checkedEmails. Each test calls updateEmail,
 * then validateEmailAndProceed, then idles Robolectric's main looper. Idling lets work queued on
 * that looper run before the asserts read checkedEmails, uiState and pendingEmailFlow.
 */
package app.auth2

import analytics.EventTracker
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import app.account.AccountApi
import app.auth.input.InputEmailScreenUiModel
import app.ticket.TicketState
import com.evrolor.auth.network.requests.EmailRequest
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import customviews.TextFieldInput
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterViewModelTest {

    /**
     * The later assertSame checks identity, so the API's answer must reach pendingEmailFlow as
     * this same object.
     */
    private val ticket = TicketState(true, false)
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private val checkedEmails = mutableListOf<String>()

    /** The account API answers validate-email with [ticket] and records the address it was sent. */
    private val accountApi = Proxy.newProxyInstance(
        AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)
    ) { _, method, args ->
        check(method.name == "validateEmail") { "unexpected call ${method.name}" }
        checkedEmails += (args[0] as EmailRequest).email
        TypedResult.Success(ticket)
    } as AccountApi

    /**
     * Ignores every call and answers null.
     */
    private val tracker = Proxy.newProxyInstance(
        EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)
    ) { _, _, _ -> null } as EventTracker

    /**
     * Throws ClassCastException when the state is not Loaded, which makes the test fail.
     */
    private fun RegisterViewModel.model() =
        (uiState.value as UiState.Loaded<InputEmailScreenUiModel>).data

    @Test
    fun continueIsEnabledOnlyForAnEmailAddressWhichIsThenSentForValidation() {
        val viewModel = RegisterViewModel(tracker, accountApi)
        assertFalse(viewModel.model().isContinueButtonEnabled)

        // "traveller@" has no domain, so Continue stays disabled.
        viewModel.updateEmail(TextFieldInput(TextFieldValue("traveller@")))
        assertFalse(viewModel.model().isContinueButtonEnabled)

        viewModel.updateEmail(TextFieldInput(TextFieldValue("traveller@example.com")))
        assertTrue(viewModel.model().isContinueButtonEnabled)
        viewModel.validateEmailAndProceed()
        // Without idling, checkedEmails and pendingEmailFlow could still hold their values from
        // before the call.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("traveller@example.com"), checkedEmails)
        assertSame(ticket, viewModel.pendingEmailFlow.value)
    }

    @Test
    fun validatingWhileContinueIsDisabledLeavesTheFormUsable() {
        val viewModel = RegisterViewModel(tracker, accountApi)
        viewModel.updateEmail(TextFieldInput(TextFieldValue("traveller@")))
        // Continue is disabled here, so this call must neither reach the API nor leave the Loaded
        // state.
        viewModel.validateEmailAndProceed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value is UiState.Loaded)
        assertTrue(checkedEmails.isEmpty())
    }
}
