/*
 * Declares the method AppHiltActivity calls, through its component, to inject an
 * OrderListFragment.
 */
package app.prisano;

public interface ActivityInjector {

    public void inject(OrderListFragment orderListFragment);

}
