package app.about;

/**
 * Implemented by the object returned from s0() in HiltFragmentBase; injects one AboutFragment.
 */
public interface FragmentInjector {

    void injectFragment(AboutFragment fragment);
}
