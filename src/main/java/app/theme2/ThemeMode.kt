package app.theme2

import androidx.compose.runtime.Composable

sealed class ThemeMode {
    object Light : ThemeMode()

    object Dark : ThemeMode()

    companion object {
        /**
         * Reads the colors provided by AppTheme through LocalTalretorColors.
         */
        @Composable
        fun getColors() = LocalTalretorColors.current
    }
}
