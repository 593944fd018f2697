package com.evrolor.image.beans

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.getThemeColors

/**
 * Button colors taken from the current theme. They can only be read inside a composition.
 */
enum class ButtonStyle {
    POSITIVE_DEFAULT {
        @Composable
        override fun getBgColor(): Color {
            return getThemeColors().positive()
        }

        @Composable
        override fun getTextColor(): Color {
            return getThemeColors().light()
        }
    },
    NEGATIVE_DEFAULT {
        @Composable
        override fun getBgColor(): Color {
            return getThemeColors().negative()
        }

        @Composable
        override fun getTextColor(): Color {
            return getThemeColors().onNegative()
        }
    },
    POSITIVE_WHITE {
        @Composable
        override fun getBgColor(): Color {
            // The light color at 25% opacity, so whatever is behind the button shows through.
            return getThemeColors().light().copy(alpha = 0.25f)
        }

        @Composable
        override fun getTextColor(): Color {
            return getThemeColors().light()
        }
    },
    NEGATIVE_WHITE {
        @Composable
        override fun getBgColor(): Color {
            return getThemeColors().negative()
        }

        @Composable
        override fun getTextColor(): Color {
            return getThemeColors().light()
        }
    };

    @Composable
    abstract fun getBgColor(): Color

    @Composable
    abstract fun getTextColor(): Color
}
