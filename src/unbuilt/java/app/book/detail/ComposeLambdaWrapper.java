/*
 * A Kotlin two-argument function object that captures every argument of the book settings content
 * call except the composer and its changed mask. That lets the call be invoked again with fresh
 * values for those two. invoke takes the two values from its arguments and forwards all captured
 * values unchanged to BookSettingsUi.invokeBookSettingsContent, returning its result.
 */
package app.book.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.article.response.PreviewLanguage;

import print.model.ArticleConfiguration;

public final class ComposeLambdaWrapper implements Function2 {
   public final boolean enabled;
   public final PreviewLanguage state;
   public final Function0 onPrimary;
   public final Function0 onSecondary;
   public final Function0 onTertiary;
   public final Function2 content;
   public final Function0 onBack;
   public final Function0 onCancel;
   public final Function0 onConfirm;
   public final Function0 onDismiss;
   public final ArticleConfiguration scope;
   public final Function0 onError;
   /**
    * Captured at construction and passed through as is; it is separate from the changedFlags
    * argument that invoke receives.
    */
   public final int changed;
   public final int flags;

   public ComposeLambdaWrapper(boolean enabled, PreviewLanguage state, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function2 content, Function0 onBack, Function0 onCancel, Function0 onConfirm, Function0 onDismiss, ArticleConfiguration scope, Function0 onError, int changed, int flags) {
      this.enabled = enabled;
      this.state = state;
      this.onPrimary = onPrimary;
      this.onSecondary = onSecondary;
      this.onTertiary = onTertiary;
      this.content = content;
      this.onBack = onBack;
      this.onCancel = onCancel;
      this.onConfirm = onConfirm;
      this.onDismiss = onDismiss;
      this.scope = scope;
      this.onError = onError;
      this.changed = changed;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      return BookSettingsUi.invokeBookSettingsContent(this.enabled, this.state, this.onPrimary, this.onSecondary, this.onTertiary, this.content, this.onBack, this.onCancel, this.onConfirm, this.onDismiss, this.scope, this.onError, this.changed, this.flags, (Composer)composer, (Integer)changedFlags);
   }
}
