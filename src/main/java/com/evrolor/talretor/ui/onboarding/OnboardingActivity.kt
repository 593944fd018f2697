package com.evrolor.talretor.ui.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import app.theme2.AppTheme
import onboarding2.HiltOnboardingActivity
import onboarding2.OnboardingNavGraph

class OnboardingActivity  : HiltOnboardingActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn edge to edge under the system bars, so the composed screens must handle
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent{
            AppTheme {
                // The nav controller is remembered so it survives recomposition instead of being
                // recreated.
                OnboardingNavGraph(Modifier.fillMaxSize(), rememberNavController(), commonSPManager)
            }
        }
    }
}
