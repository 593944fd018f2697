package com.evrolor.print.ui.shopping.drafts

import android.os.Bundle
import androidx.activity.compose.setContent
import shopping.drafts.DraftsBaseActivity
import shopping.drafts.DraftsComposables

class DraftsActivity: DraftsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen content is built entirely in Compose, with no layout inflated.
        setContent {
            DraftsComposables.draftsContent()
        }
    }

}
