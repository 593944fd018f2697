/*
 * Holds ready-made composable lambdas that callers pass as slot content: one draws a themed retry
 * label inside a RowScope, and the others draw a fixed greeting, a number, or nothing inside a
 * BoxScope.
 */
package app.ui.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringResources
import app.theme2.talretorColors
import app.theme2.talretorTypography

object StateLayoutComposables {
	/**
	 * Centered label text with only an 8dp bottom inset, styled as labelLarge recolored with the
	 * theme's button content color.
	 */
	val retryButtonLambda: @Composable (RowScope.() -> Unit) = {
		Text(
			text = stringResource(StringResources.main_retry),
			modifier = Modifier
				.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
			textAlign = TextAlign.Center,
			style = talretorTypography.labelLarge.copy(
				color = talretorColors.button.content
			)
		)
	}

	/**
	 * For an argument of 3 this shows "The number is 3".
	 */
	val numberLambda: @Composable (BoxScope.(number: Int) -> Unit) = { number: Int -> Text("The number is $number")}

	val helloLambda: @Composable (BoxScope.(Unit) -> Unit) = { Text("Hello, world.") }

	val emptyLambda: @Composable (BoxScope.(Unit) -> Unit) = { }

	val helloLambda2: @Composable (BoxScope.(Unit) -> Unit) = { Text("Hello, world.") }
}
