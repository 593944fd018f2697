package velsavan;

/**
 * Injects dependencies into a VelsaVanFragment.
 */
public interface FragmentInjector {
    void inject(VelsaVanFragment velsaVanFragment);
}
