/*
 * Injection contract that fills a FriendsFragment's dependencies; HiltComposeFragmentBase calls it
 * once during attach.
 */
package friends;

public interface ComposeFragmentInjector {

    void injectFragment(FriendsFragment fragment);
}
