/*
 * Injection entry point InjectableWebDropSourceFragment calls on its generated component.
 */
package injection;

import com.evrolor.image.ui.melrebex.source.WebDropSourceFragment;

public interface WebDropSourceFragmentInjector {
  void injectWebDropSourceFragment(WebDropSourceFragment webDropSourceFragment);
}
