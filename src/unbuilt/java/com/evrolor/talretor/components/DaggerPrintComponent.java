/*
 * Builds the print dependency graph: its builder requires a BaseApplication seed and defaults the
 * PrintModule, and initialize wraps the module's ArticleHelper factory in a caching provider.
 * Print subcomponents keep no state and read that provider from the enclosing component, so all of
 * them share one ArticleHelper.
 */
package com.evrolor.talretor.components;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.print.di.PrintSubComponent;
import com.evrolor.print.interfaces.ArticleHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPrintComponent implements PrintComponent {
  private Provider<ArticleHelper> providesArticleHelperProvider;

  private DaggerPrintComponent(Builder builder) {
    initialize(builder);
  }

  public static PrintComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck runs the module method on the first get() only and returns that same object
    // afterward.
    this.providesArticleHelperProvider =
        DoubleCheck.provider(PrintModule_ProvidesArticleHelperFactory.create(builder.printModule));
  }

  @Override
  public void inject(BaseApplication baseApplication) {}

  @Override
  public PrintSubComponent.Builder printSubComponentBuilder() {
    return new PrintSubComponentBuilder();
  }

  private static final class Builder extends PrintComponent.Builder {
    private PrintModule printModule;

    private BaseApplication seedInstance;

    @Override
    public PrintComponent build() {
      // No setter exists for printModule here, so each build creates a new PrintModule before the
      // seed check; a missing seed then throws IllegalStateException.
      if (printModule == null) {
        this.printModule = new PrintModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(BaseApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrintComponent(this);
    }

    @Override
    public void seedInstance(BaseApplication instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class PrintSubComponentBuilder implements PrintSubComponent.Builder {
    @Override
    public PrintSubComponent build() {
      return new PrintSubComponentImpl(this);
    }
  }

  private final class PrintSubComponentImpl implements PrintSubComponent {
    private PrintSubComponentImpl(PrintSubComponentBuilder builder) {}

    @Override
    public ArticleHelper getArticleHelper() {
      return DaggerPrintComponent.this.providesArticleHelperProvider.get();
    }
  }
}
