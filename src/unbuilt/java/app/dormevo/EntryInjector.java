/*
 * Declares the method InjectableFragment calls, through the object from s0, to inject an
 * IntroPageFragment.
 */
package app.dormevo;

public interface EntryInjector {

    public void inject(IntroPageFragment introPageFragment);

}
