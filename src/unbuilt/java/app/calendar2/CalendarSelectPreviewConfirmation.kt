/*
 * Shows a prompt when some calendar months have no photo, offering two ways forward. A count-aware
 * heading and a description sit above two full-width buttons. The first button hands
 * nearestMissedMonth back to the caller, and the second continues to the preview. The composable
 * holds no state; both actions go out through the callbacks.
 */
package app.calendar2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar.CalendarMonth
import app.resources3.StringIds
import app.share2.PluralFormatter
import app.theme2.TalretorTypography2
import ui.customviews.ActionButtons
import ui.customviews.TalretorText

@Composable
fun CalendarNotAllPhotosContent(
    modifier: Modifier,
    missedMonths: List<CalendarMonth>,
    nearestMissedMonth: CalendarMonth,
    onSelectNearestMonthClick: (CalendarMonth) -> Unit,
    onContinueClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // One modifier is shared by all four elements, so they get the same full width and 8 dp
        // vertical padding.
        val elementModifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 8.dp
            )
        // The formatter receives both a singular and a plural string id along with the
        // missed-month count to choose the wording; an empty list still renders with a count of
        // zero.
        TalretorText(
            PluralFormatter.format(
                LocalContext.current,
                StringIds.calendar_image_picker_no_images_for_month,
                StringIds.calendar_image_picker_no_images_for_months,
                missedMonths.size
            ),
            style = TalretorTypography2.current.bodyLarge,
            modifier = elementModifier,
        )
        TalretorText(
            stringResource(StringIds.calendar_image_picker_no_images_for_month_description),
            style = TalretorTypography2.current.bodySmall,
            modifier = elementModifier
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button label embeds the month's name. Nothing here checks that nearestMissedMonth
        // appears in missedMonths.
        val selectText = stringResource(
            StringIds.calendar_image_picker_select_for_month,
            nearestMissedMonth.monthName
        )
        ActionButtons.CtaButton(
            text = selectText,
            modifier = elementModifier,
            onClick = { onSelectNearestMonthClick.invoke(nearestMissedMonth) }
        )
        ActionButtons.CtaButton(
            text = stringResource(StringIds.calendar_image_picker_continue_to_preview),
            modifier = elementModifier,
            onClick = onContinueClick
        )
    }
}
