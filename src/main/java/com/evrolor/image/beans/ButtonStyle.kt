/*
 * Gives each button variant a background and a text colour, read while composing. The default
 * variants take the theme's accent and destructive colours. The white variants use white text on
 * either a translucent white or the destructive background.
 */
package com.evrolor.image.beans

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme2.talretorColors

enum class ButtonStyle {
    POSITIVE_DEFAULT {
        @Composable
        override fun getBgColor(): Color {
            return talretorColors.accent.main
        }

        @Composable
        override fun getTextColor(): Color {
            return Color.White
        }
    },
    NEGATIVE_DEFAULT {
        @Composable
        override fun getBgColor(): Color {
            return talretorColors.destructive.main
        }

        @Composable
        override fun getTextColor(): Color {
            return talretorColors.destructive.onMain
        }
    },
    POSITIVE_WHITE {
        @Composable
        override fun getBgColor(): Color {
            // White at 25% alpha lets the surface underneath show through the button.
            return Color.White.copy(alpha = 0.25f)
        }

        @Composable
        override fun getTextColor(): Color {
            return Color.White
        }
    },
    NEGATIVE_WHITE {
        @Composable
        override fun getBgColor(): Color {
            return talretorColors.destructive.main
        }

        @Composable
        override fun getTextColor(): Color {
            return Color.White
        }
    };

    @Composable
    abstract fun getBgColor(): Color

    @Composable
    abstract fun getTextColor(): Color
}
