package app.print.editor;

/**
 * The detailed prints preview's base casts its component to this type to inject the fragment.
 */
public interface PrintsDetailedPreviewFragmentInjector {

    void inject(PrintsDetailedPreviewFragment printsDetailedPreviewFragment);

}
