/*
 * Shows a Compose picker for one package's options and, once the user continues, opens the prints
 * screen and closes itself. onCreate reads the package id from the launching intent and builds the
 * view model through the injected assisted factory, which passes that id into it. The screen then
 * reports back through onContinue or back press. Callers should build the launching intent with
 * createIntent so the id is stored under the key onCreate reads.
 */
package com.evrolor.print.ui.article.pelrorix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.ui.article.prints.PrintsActivity
import extras.NullableStringIntentExtra
import javax.inject.Inject
import app.pelrorix.inject.PelroRixPickerBaseActivity
import app.pelrorix.inject.PelroRixPickerScreen
import app.theme2.AppTheme
import app.theme2.talretorColors

class PelroRixPickerActivity : PelroRixPickerBaseActivity() {
    @Inject
    lateinit var pelroRixPickerScreenViewModelFactory: PelroRixPickerScreenViewModel.ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val view = ComposeView(this)
        view.setContent {
            AppTheme {
                val packageId = intent.packageId
                // viewModel() keeps one instance across recompositions and configuration changes,
                // so the factory and packageId are used only when it is first created.
                val viewModel: PelroRixPickerScreenViewModel = viewModel(
                    factory = PelroRixPickerScreenViewModel.provideFactory(
                        pelroRixPickerScreenViewModelFactory,
                        packageId
                    )
                )

                PelroRixPickerScreen(
                    modifier = Modifier.background(color = talretorColors.surfaceTertiary).systemBarsPadding(),
                    viewModel = viewModel,
                    onContinue = ::onContinue,
                    onBackPressed = ::onBackPressed,
                )
            }
        }

        setContentView(view)
    }

    private fun onContinue(article: OrderArticle, bundleId: String) {
        startActivity(PrintsActivity.createPelroRixIntent(this, article.orderArticleId, bundleId))
        // Removes the picker from the back stack, so going back from the prints screen does not
        // return here.
        finish()
    }

    companion object {
        /**
         * Stored as a nullable intent extra; private, so only createIntent writes it and onCreate
         * reads it.
         */
        private var Intent.packageId by NullableStringIntentExtra("packageId")

        fun createIntent(context: Context, packageId: String?): Intent {
            return Intent(context, PelroRixPickerActivity::class.java).apply {
                this.packageId = packageId
            }
        }
    }
}
