package app.velrafen;

import com.evrolor.talretor.ui.velrafen.VelraFenFragment;

/**
 * Implemented by the generated component; VelraFenHiltFragment.inject() casts its component
 * to this.
 */
public interface VelraFenFragmentInjector {

    void injectFragment(VelraFenFragment velraFenFragment);
}
