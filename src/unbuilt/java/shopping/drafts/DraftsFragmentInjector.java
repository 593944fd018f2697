/*
 * BaseBottomSheetFragment.inject casts its component to this and hands over the fragment once.
 */
package shopping.drafts;

public interface DraftsFragmentInjector {
   void injectFragment(DraftsBottomSheetFragment presenter);
}
