/*
 * A contract with one method for injecting dependencies into a MainActivity instance.
 */
package app.main.injection;

import com.evrolor.talretor.ui.main.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);

}
