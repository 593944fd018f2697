/*
 * Article info switch: isEnabled returns true on every call and holds no state.
 */
package app.articleinfo.previews;

public abstract class ArticleInfoFlags {
    public static boolean isEnabled() {
        return true;
    }
}
