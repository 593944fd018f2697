package app.inscription;

/**
 * Implemented by the generated component to fill InscriptionFragment's fields.
 */
public interface InscriptionFragmentInjector {
  void injectInscriptionFragment(InscriptionFragment inscriptionFragment);
}
