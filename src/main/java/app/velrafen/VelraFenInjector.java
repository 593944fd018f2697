package app.velrafen;

import com.evrolor.talretor.ui.velrafen.VelraFenActivity;

/**
 * Implemented by the generated component; VelraFenHiltActivity.inject() casts its component
 * to this.
 */
public interface VelraFenInjector {

    void injectActivity(VelraFenActivity velraFenActivity);
}
