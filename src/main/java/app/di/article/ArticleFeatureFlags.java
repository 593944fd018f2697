/*
 * Feature switch for the article screens whose isEnabled check always answers true.
 */
package app.di.article;

/**
 * Abstract and holding only a static method, so it is never instantiated and is called as
 * ArticleFeatureFlags.isEnabled().
 */
public abstract class ArticleFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
