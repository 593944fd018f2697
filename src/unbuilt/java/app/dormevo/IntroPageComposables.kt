/*
 * Supplies two composable lambdas for the intro page: a static preview of showIntroPageStateLayout
 * and a destructive-styled row with a delete icon and a remove label. Both properties use custom
 * getters, so each read builds a new lambda instead of caching one. The preview runs through a
 * private nested object that builds a Loaded UiState from sample values.
 */
package app.dormevo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import ui.customviews.TalretorTextFieldInput
import components.journiText
import app.resources3.DrawableIds
import app.resources3.StringIds
import theme.journiColors
import theme.journiTypography

object IntroPageComposables {

    /**
     * Must be invoked inside a composition; it only delegates to the private preview object's
     * render.
     */
    val previewComposable: @Composable () -> Unit
        get() = { IntroPagePreviewComposable.render() }


    /**
     * The ColumnScope receiver means this can only be placed inside a Column; the row fills the
     * width with 10dp padding and centers its children vertically.
     */
    val coverTitleComposable: @Composable ColumnScope.() -> Unit
        get() = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription gives the icon no accessibility label of its own.
                Icon(
                    painterResource(id = DrawableIds.icon_delete_streamline_v2),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(6.dp),
                    tint = journiColors.destructive.icon,
                )
                // weight(1f) gives the label all width left after the icon, and its color is
                // overridden to the destructive text color.
                journiText(
                    text = stringResource(id = StringIds.main_remove),
                    style = journiTypography.label.copy(color = journiColors.destructive.text),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 4.dp)
                )
            }
        }

    private object IntroPagePreviewComposable {
        @Composable
        fun render() {
            // Positional arguments follow IntroPageUiState's field order: no picture, cover title
            // not kept, a sample title, title limit 45, description limit 250, then a preview
            // image.
            val uiState: UiState<IntroPageUiState> = UiState.Loaded(
                IntroPageUiState(
                    null,
                    false,
                    "Book Cover Title",
                    45,
                    250,
                    TransparentTalretorImageDisplayable("")
                )
            )
            // Every action is a no-op and both text fields start empty, so the preview never
            // changes.
            showIntroPageStateLayout(
                modifier = Modifier,
                uiState = uiState,
                actionOnSelectPicture = { },
                actionOnResetPageImage = { },
                actionOnClearGivenTitle = { },
                header = TextFieldValue(""),
                onHeaderValueChanged = ::onTitleChanged,
                description = TextFieldValue(""),
                onDescriptionChanged = ::onDescriptionChanged,
                actionOnResetPageTitleImage = { },
            )
        }

        /**
         * Referenced as function values so the callbacks take TalretorTextFieldInput; the bodies
         * ignore the input.
         */
        private fun onTitleChanged(it: TalretorTextFieldInput) {
        }

        private fun onDescriptionChanged(it: TalretorTextFieldInput) {
        }
    }
}
