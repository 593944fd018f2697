package app.about;

/**
 * Implemented by the object returned from s0() in HiltBottomSheetFragmentBase.
 */
public interface FragmentListenerInjector {

    void injectListener(EntryOptionsSheet sheet);
}
