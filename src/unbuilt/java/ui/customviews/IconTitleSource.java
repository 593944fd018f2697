package ui.customviews;

import androidx.compose.runtime.Composer;

import b2.c_2;

/**
 * Both getters take a Composer, so they may only be called during composition.
 */
public interface IconTitleSource {
    c_2 getIcon(Composer composer, int changed);

    String getTitle(Composer composer, int changed);
}
