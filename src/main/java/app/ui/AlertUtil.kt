/*
 * Shows alert dialogs in two ways: as a Compose dialog (ShowAlert, ShowErrorAlert) or as a
 * platform AlertDialog built with AlertDialog.Builder (showDialog, showButtons). The resource
 * variants turn string IDs into text with the context, then hand off to the matching string
 * variant. The error variants record the screen "ErrorAlert" on the tracker, then hand off to the
 * general dialog with an OK button and an optional retry button. Button carries a title and an
 * optional action for both paths. The Compose path keeps its own visibility flag; platform dialogs
 * are closed by the platform itself.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog as ComposeAlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.res.StringResources
import app.theme2.talretorTypography
import analytics.EventTracker
import ui.customviews.TalretorTextButton
import ui.customviews.TalretorText

/**
 * An abstract of androids alertViewController
 */
object AlertUtil {

    /**
     * The title is a string resource ID. In the Compose path, a negative or neutral Button with a
     * null action is not drawn at all. In showButtons it is still added, and a click only closes
     * the dialog.
     */
    data class Button(@StringRes val title: Int, val action: (() -> Unit)? = null)

    @Composable
    fun ShowAlert(
        message: String? = null,
        title: String? = null,
        positive: Button,
        negative: Button? = null,
        neutral: Button? = null,
        onDismiss: (() -> Unit)? = null,
    ) {
        /**
         * The flag is keyed on message and title, so a new message or title resets it to true and
         * shows the dialog again after it was closed. With the same message and title, the dialog
         * stays hidden.
         */
        val isShown = remember(message, title) { mutableStateOf(true) }
        if (isShown.value) {
            // Order per click: the button's own action runs first, then onDismiss, then the dialog
            // is hidden. So onDismiss runs after every button click as well as on outside taps or
            // back.
            fun onClick(button: Button?) {
                button?.action?.invoke()
                onDismiss?.invoke()
                isShown.value = false
            }

            @Composable
            fun AlertButton(
                button: Button?,
                alwaysShow: Boolean = false,
                testTag: String? = null,
            ) {
                // The positive button passes alwaysShow, so it appears even with a null action,
                // where a click only dismisses. Negative and neutral appear only when their action
                // is non-null.
                if (alwaysShow || button?.action != null) {
                    TalretorTextButton(
                        modifier = if (testTag == null) Modifier else Modifier.testTag(testTag),
                        text = button?.title?.let { stringResource(it) } ?: "",
                        onClick = {
                            onClick(button)
                        }
                    )
                }
            }

            // A dismiss request such as back or an outside tap runs onDismiss and hides the
            // dialog, but no button's action.
            ComposeAlertDialog(
                onDismissRequest = {
                    onDismiss?.invoke()
                    isShown.value = false
                },
                buttons = {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weighted Box takes the leftover row width. This keeps neutral at the
                        // start while negative and positive sit at the end.
                        Box(modifier = Modifier.weight(1f)) {
                            AlertButton(neutral, testTag = "AlertDialogButtonNeutral")
                        }
                        AlertButton(negative, testTag = "AlertDialogButtonNegative")
                        AlertButton(positive, alwaysShow = true, testTag = "AlertDialogButtonPositive")
                    }
                },
                title = if (title.isNullOrEmpty()) null else {
                    { TalretorText(text = title, style = talretorTypography.title) }
                },
                text = {
                    if (message != null) {
                        TalretorText(
                            text = message,
                            style = talretorTypography.body,
                            modifier = Modifier.testTag("AlertDialogMessage").semantics(mergeDescendants = false) {}
                        )
                    }
                }
            )
        }
    }

    /**
     * Each non-null ID is resolved with context.getString, and a null ID stays null. The call then
     * goes to showDialog with cancelable and canceledOnTouchOutside left at true.
     */
    fun showWithResources(
        context: Context,
        @StringRes messageRes: Int? = null,
        @StringRes titleRes: Int? = null,
        positive: DialogInterface.OnClickListener? = null,
        negative: DialogInterface.OnClickListener? = null,

    ) {
        showDialog(context, messageRes?.let { context.getString(it) }, titleRes?.let { context.getString(it) }, positive, negative)
    }

    /**
     * shows an alert with an OK button and, if [negative] is set, a CANCEL button
     *
     * @param message the message of the dialog
     * @param title the title of the dialog
     * @param positive OnClickListener(), set you action when clicked (Ok Button)
     */
    fun showDialog(
        context: Context,
        message: String? = null,
        title: String? = null,
        positive: DialogInterface.OnClickListener? = null,
        negative: DialogInterface.OnClickListener? = null,
        cancelable: Boolean = true,
        canceledOnTouchOutside: Boolean = true,
    ) {
        // The OK button is always added, even when positive is null; clicking it then only closes
        // the dialog. CANCEL is added only when a negative listener is given.
        val alertDialog = AlertDialog.Builder(context)
        if (title != null) alertDialog.setTitle(title)
        if (message != null) alertDialog.setMessage(message)
        alertDialog.setPositiveButton(StringResources.main_ok, positive)
        if (negative != null) alertDialog.setNegativeButton(StringResources.main_cancel, negative)
        val alert = alertDialog.create()
        // Both cancel flags are set on the created dialog before show, so they hold from the
        // moment it appears.
        alert.setCancelable(cancelable)
        alert.setCanceledOnTouchOutside(canceledOnTouchOutside)
        alert.show()
    }

    /**
     * shows an alert with up to three buttons, negative and neutral are optional
     * @see [AlertUtil.Button] for more infos
     */
    fun showButtons(
        context: Context,
        message: String? = null,
        title: String? = null,
        positive: Button,
        negative: Button? = null,
        neutral: Button? = null,
    ) {
        // Unlike showDialog, button labels come from each Button's title, and the cancel settings
        // stay at the builder defaults.
        val alertBuilder = AlertDialog.Builder(context)
        if (title != null) alertBuilder.setTitle(title)
        if (message != null) alertBuilder.setMessage(message)
        alertBuilder.setPositiveButton(positive.title) { dialog, which -> onPositiveClick(positive, dialog, which) }
        if (negative != null) alertBuilder.setNegativeButton(negative.title) { dialog, which -> onNegativeClick(negative, dialog, which) }
        if (neutral != null) alertBuilder.setNeutralButton(neutral.title) { dialog, which -> onNeutralClick(neutral, dialog, which) }
        // Builder.show creates and displays the dialog in one call.
        alertBuilder.show()
    }

    /**
     * The click handlers use only the Button's action; dialog and which are not read, so closing
     * is left to the platform's default on button clicks.
     */
    private fun onNeutralClick(neutral: Button, dialog: DialogInterface, which: Int) {
        neutral.action?.invoke()
    }

    private fun onNegativeClick(negative: Button, dialog: DialogInterface, which: Int) {
        negative.action?.invoke()
    }

    private fun onPositiveClick(positive: Button, dialog: DialogInterface, which: Int) {
        positive.action?.invoke()
    }

    /**
     * Resolves the IDs to strings the same way as showWithResources, then hands off to showError.
     */
    fun showErrorWithResources(
        context: Context,
        trackingHelper: EventTracker,
        @StringRes messageRes: Int?,
        @StringRes titleRes: Int?,
        onOK: (() -> Unit)?,
    ) {
        showError(
            context = context,
            trackingHelper = trackingHelper,
            message = messageRes?.let { context.getString(it) },
            title = titleRes?.let { context.getString(it) },
            onOK = onOK,
        )
    }

    /**
     * same as showButtons() but with user onOK while tracking with [EventTracker]
     */
    fun showError(
        context: Context,
        trackingHelper: EventTracker,
        message: String? = null,
        title: String? = null,
        onOK: (() -> Unit)? = null,
        toRetry: Button? = null,
    ) {
        // The screen is tracked on every call, before the dialog is built. onOK becomes the OK
        // button's action, toRetry fills the neutral slot, and there is no negative button.
        trackingHelper.trackScreen("ErrorAlert")
        showButtons(context, message, title, Button(StringResources.main_ok, onOK), neutral = toRetry)
    }

    @Composable
    fun ShowErrorAlert(
        eventTrackerHelper: EventTracker?,
        message: String? = null,
        title: String? = null,
        onOK: (() -> Unit)? = null,
        toRetry: Button? = null,
        onDismiss: (() -> Unit)? = null,
    ) {
        // The event is recorded once when the alert enters composition or its message or title
        // changes; a null tracker records nothing.
        LaunchedEffect(message, title) {
            eventTrackerHelper?.trackScreen("ErrorAlert")
        }
        // Same layout as showError: OK is positive and retry is neutral. Because ShowAlert runs
        // onDismiss after any button click, onDismiss also runs after onOK.
        ShowAlert(
            message = message,
            title = title,
            positive = Button(StringResources.main_ok, onOK),
            neutral = toRetry,
            onDismiss = onDismiss
        )
    }
}
