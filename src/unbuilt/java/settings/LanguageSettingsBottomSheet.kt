/*
 * A bottom sheet that lets the user choose a language from a list the view model supplies.
 * onCreate asks the view model to load the languages, and onCreateView locks the activity to
 * portrait and builds Compose content that collects the view model's languages state. The header
 * shows the current language, and the list below shows the others. Tapping a row passes its id to
 * the view model and dismisses the sheet, and onDismiss then switches the activity back to
 * full-sensor orientation.
 */
package settings

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.ui.state.StateLayout
import components.AppText
import components.regularBottomSheet
import extensions.setFullScreen
import app.article.response.PreviewLanguage
import resources.R
import search.LazyColumnWithSearch
import theme.appTypography
import widgets.AppDividers

abstract class LanguageSettingsBottomSheet : ArticleElement() {

    /**
     * Subclasses supply this. It must be ready by onCreate, because load() is called there before
     * any view exists, and the same instance later provides the languages state and takes the
     * selection.
     */
    abstract val viewModel: InitLanguageElement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts once per fragment creation, so the state collected in onCreateView may
        // still be empty or loading when the sheet first appears.
        viewModel.load()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the superclass ever returns a Dialog that is not a
        // BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        setFullScreen(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Portrait is forced while the sheet is shown; onDismiss sets FULL_SENSOR afterwards
        // instead of restoring the activity's earlier orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return regularBottomSheet {
            // collectAsState recomposes this content each time the languages flow emits a new
            // state.
            val state by viewModel.languages.collectAsState()
            StateLayout(uiState = state) { languages ->
                val selectedLanguage = languages.selectedLanguage
                // The current language is dropped by id so that it appears only in the header. For
                // example, with three available languages and one of them selected, two rows are
                // listed; if no id matches, all three are listed.
                val availableLanguages = languages.availableLanguages
                    .filter { it.id != selectedLanguage.id }
                LazyColumnWithSearch(
                    items = availableLanguages,
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 32.dp),
                    header = {
                        item { Header(selectedLanguage) }
                    },
                    footer = {
                        item { }
                    },
                    itemContent = { language ->
                        LanguageItem(language)
                    }
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after every dismissal, including the one a row click triggers.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    @Composable
    private fun Header(selectedLanguage: PreviewLanguage) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            AppText(
                text = stringResource(R.string.main_language),
                style = appTypography().title
            )

            // The inner argument is resolved with the fragment's getString, and the result fills
            // the format string's placeholder.
            AppText(
                text = stringResource(R.string.book_preview_settings_language, getString(R.string.main_photo_book)),
                style = appTypography().description.copy(textAlign = TextAlign.Center),
                modifier = Modifier.padding(vertical = 12.dp)
            )

            // The check icon marks the selected language, and only the header row has one.
            Row(modifier = Modifier.fillMaxWidth()) {
                Icon(
                    painter = painterResource(R.drawable.icon_check),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
                AppText(
                    text = selectedLanguage.name,
                    style = appTypography().body
                )
            }

            AppDividers.Horizontal(modifier = Modifier.padding(vertical = 16.dp))
        }
    }

    @Composable
    private fun LanguageItem(language: PreviewLanguage) {
        Box(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickable {
                    // The selection is sent before dismiss(), so the view model receives it even
                    // though the sheet closes right away.
                    viewModel.selectLanguage(language.id)
                    dismiss()
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // List rows have no icon, so the 40dp start padding alone sets how far each name is
            // indented.
            AppText(
                text = language.name,
                style = appTypography().body,
                modifier = Modifier.padding(start = 40.dp)
            )
        }
    }
}
