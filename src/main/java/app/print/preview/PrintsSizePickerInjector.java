/*
 * Contract that BasePrintsSizePickerDialog casts its component to before injecting the dialog.
 */
package app.print.preview;

import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog;

public interface PrintsSizePickerInjector {
    void injectSizePicker(PrintsSizePickerBottomSheetDialog dialog);
}
