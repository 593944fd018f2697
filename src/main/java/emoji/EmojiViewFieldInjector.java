/*
 * Static setters that write each dependency straight into an EmojiView field: the external
 * coroutine scope, the main dispatcher and the SVG loader, stored as given with no checks.
 */
package emoji;

import app.image.glide.EmojiSvgLoader;

import com.evrolor.image.stickers.EmojiView;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class EmojiViewFieldInjector {
    public static void injectExternalScope(EmojiView emojiView, CoroutineScope externalScope) {
        emojiView.externalScope = externalScope;
    }

    public static void injectMainDispatcher(EmojiView emojiView, CoroutineDispatcher mainDispatcher) {
        emojiView.mainDispatcher = mainDispatcher;
    }

    public static void injectSvgLoader(EmojiView emojiView, EmojiSvgLoader svgLoader) {
        emojiView.svgLoader = svgLoader;
    }
}
