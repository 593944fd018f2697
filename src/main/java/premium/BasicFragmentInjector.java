/*
 * Contract the generated component must implement so that HiltBasicFragmentBase can inject a
 * BasicFragment.
 */
package premium;

public interface BasicFragmentInjector {
    void injectBasicFragment(BasicFragment basicFragment);
}
