/*
 * Draws a centred survey block: a divider, a title, and a button that opens the survey link in
 * whatever app handles it via an ACTION_VIEW intent.
 */
package ui.customviews

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import app.resources.DividerComposable
import app.theme2.talretorColors
import app.theme2.talretorTypography

/**
 * By default the button background is the primary main colour and its content uses the pale shade,
 * both passed positionally to buttonColors.
 */
@Composable
fun SurveySection(
    title: String,
    buttonText: String,
    surveyLink: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        talretorColors.primary.main,
        talretorColors.primary.pale
    ),
) {
    // Read during composition because the click lambda runs later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    Column(modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DividerComposable.Divider(Modifier.padding(vertical = 16.dp))
        TalretorText(
            title,
            talretorTypography.title.copy(color = talretorColors.text.primary),
            Modifier.align(Alignment.CenterHorizontally)
        )
        // The two top paddings add up, so the button sits 16dp below the title (6 + 10) and 10dp
        // above the column's bottom.
        TalretorSecondaryButton(
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(surveyLink)
                context.startActivity(intent)
            },
            colors = colors,
            modifier = Modifier
                .padding(top = 6.dp)
                .padding(vertical = 10.dp)
                .align(Alignment.CenterHorizontally),
            text = buttonText
        )
    }
}
