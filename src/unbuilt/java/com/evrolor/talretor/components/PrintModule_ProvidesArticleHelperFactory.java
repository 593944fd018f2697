/*
 * Presents the print module's ArticleHelper method as a Factory; get() calls through the static
 * proxy each time, which throws NullPointerException with a fixed message when the module returns
 * null, and create is a plain constructor shortcut.
 */
package com.evrolor.talretor.components;

import com.evrolor.print.interfaces.ArticleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintModule_ProvidesArticleHelperFactory implements Factory<ArticleHelper> {
  private final PrintModule module;

  public PrintModule_ProvidesArticleHelperFactory(PrintModule module) {
    this.module = module;
  }

  @Override
  public ArticleHelper get() {
    return proxyProvidesArticleHelper(module);
  }

  public static PrintModule_ProvidesArticleHelperFactory create(PrintModule module) {
    return new PrintModule_ProvidesArticleHelperFactory(module);
  }

  public static ArticleHelper proxyProvidesArticleHelper(PrintModule instance) {
    return Preconditions.checkNotNull(instance.providesArticleHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
