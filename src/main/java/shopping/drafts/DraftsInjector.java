/*
 * DraftsBaseActivity.inject casts the component to this and passes in the DraftsActivity.
 */
package shopping.drafts;

import com.evrolor.print.ui.shopping.drafts.DraftsActivity;

public interface DraftsInjector {
   void injectDrafts(DraftsActivity presenter);
}
