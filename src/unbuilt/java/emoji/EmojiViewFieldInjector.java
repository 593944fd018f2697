package emoji;

import app.image.glide.EmojiSvgLoader;

import com.evrolor.image.stickers.EmojiView;

import s30.j0_2;
import s30.n0_2;

/**
 * Static setters that write the view's public fields directly; each call overwrites any earlier
 * value.
 */
public abstract class EmojiViewFieldInjector {
    public static void injectExternalScope(EmojiView emojiView, n0_2 externalScope) {
        emojiView.externalScope = externalScope;
    }

    public static void injectMainDispatcher(EmojiView emojiView, j0_2 mainDispatcher) {
        emojiView.mainDispatcher = mainDispatcher;
    }

    public static void injectSvgLoader(EmojiView emojiView, EmojiSvgLoader svgLoader) {
        emojiView.svgLoader = svgLoader;
    }
}
