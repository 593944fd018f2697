package com.evrolor.print.ui.shopping.drafts

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.evrolor.common.helpers.IntentHelper
import javax.inject.Inject
import shopping.drafts.DraftsBaseActivity
import shopping.drafts.DraftsComposables

class DraftsActivity: DraftsBaseActivity() {

    // Opens a draft's preview for the drafts screen.
    @Inject
    lateinit var intentHelper: IntentHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen content is built entirely in Compose, with no layout inflated.
        setContent {
            // draftsContent is the compiled composable lambda: it takes the composer and the change flags.
            @Suppress("UNCHECKED_CAST")
            (DraftsComposables.draftsContent as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }

}
