/*
 * Contract for injecting dependencies into an existing EmojiView instance.
 */
package emoji;

import com.evrolor.image.stickers.EmojiView;

public interface EmojiViewInjector {
    void inject(EmojiView view);
}
