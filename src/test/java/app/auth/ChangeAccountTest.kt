/*
 * Drives the settings screens under Robolectric against a backend started once for the whole
 * class, then checks the backend's account directly after each step. Each asynchronous result is
 * polled with AppStarter.waitUntil, and alerts are found by their exact message, not by position.
 * The password step relies on the screen refusing a mismatch before anything reaches the backend.
 */
package app.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.people.People
import app.start.AppStarter
import backend.TalretorBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Change e-mail and change password from settings: the new address waits for its confirmation
 * (the settings show it), a repeated password that differs is refused on the screen, and a new
 * password replaces the old one on the backend.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeAccountTest {

    /**
     * Searches every dialog shown so far, not only the latest, for the last one still showing with
     * this exact message; null means none yet, so callers poll it inside waitUntil.
     */
    private fun alert(message: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && shadowOf(it).message?.toString() == message }

    /**
     * The label's parent, the row, is clicked, because the row takes the click, not the label; a
     * missing label fails with every visible text in the message.
     */
    private fun openRow(settings: Activity, label: String) {
        val row = (People.views<TextView>(settings).firstOrNull { it.text.toString() == label }
            ?: error("No '$label': " + People.views<TextView>(settings).map { it.text } + AppStarter.screenTexts(settings).map { it.text })).parent as View
        row.performClick()
        // A condition that never holds makes waitUntil run to its limit, which lets the opened
        // screen settle.
        AppStarter.waitUntil(2) { false }
    }

    @Test
    fun changeEmailThenPassword() {
        val settings = People.openSettings(People.signIn(backend, "cy@example.org", "Oslo"))
        // Read from the backend itself, so the later asserts see server state and not what the
        // screen shows.
        val account = backend.accounts.values.first { it.email == "cy@example.org" }

        openRow(settings, "Change email")
        val email = People.views<EditText>(settings).single()
        val done = People.views<Button>(settings).single()
        email.setText("cy.new@example")
        // This address must leave Done disabled; only the full address below is submitted.
        assertFalse(done.isEnabled)
        email.setText("cy.new@example.org")
        done.performClick()
        val sent = "We sent a link to cy.new@example.org to confirm the change."
        assertTrue(AppStarter.waitUntil { alert(sent) != null })
        // The request shows up on the backend as the profile's newEmail before any confirmation.
        assertEquals("cy.new@example.org", account.profile.get("newEmail").asString)
        alert(sent)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Back on the settings, which show the address that waits for its confirmation.
        assertTrue(AppStarter.waitUntil { People.views<TextView>(settings).any { it.text.toString() == "Change password" } })
        assertTrue(AppStarter.waitUntil { People.views<TextView>(settings).any { it.text.toString() == "cy.new@example.org" } })

        openRow(settings, "Change password")
        // Destructuring takes the first three fields in screen order as old, new and repeat; fewer
        // fields would throw.
        val (old, new, repeat) = People.views<EditText>(settings)
        old.setText("secret-2")
        new.setText("fjord-77")
        repeat.setText("fjord-78")
        People.views<Button>(settings).single().performClick()
        assertTrue(AppStarter.waitUntil { alert("The new passwords do not match.") != null })
        alert("The new passwords do not match.")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refused mismatch left the backend password at its old value.
        assertEquals("secret-2", account.password)
        repeat.setText("fjord-77")
        People.views<Button>(settings).single().performClick()
        assertTrue(AppStarter.waitUntil { alert("Your password has been changed.") != null })
        assertEquals("fjord-77", account.password)
    }

    companion object {
        /**
         * Shared by every test in the class: started before the first test and stopped after the
         * last.
         */
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
