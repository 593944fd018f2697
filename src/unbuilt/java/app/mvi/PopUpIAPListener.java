/*
 * Single-method interface that receives a PopUpIAPActivity to inject into.
 */
package app.mvi;

import com.evrolor.talretor.customs.PopUpIAPActivity;

public interface PopUpIAPListener {
    void inject(PopUpIAPActivity activity);
}
