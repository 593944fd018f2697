package app.article.options;

/**
 * Implemented by the generated component to fill ArticleOptionsFragment's injected members.
 */
public interface ArticleOptionsFragmentInjector {
    void inject(ArticleOptionsFragment articleOptionsFragment);
}
