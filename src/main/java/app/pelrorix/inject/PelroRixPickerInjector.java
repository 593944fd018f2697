/*
 * Contract receiving a PelroRixPickerActivity; PelroRixPickerBaseActivity.inject calls it once per
 * activity.
 */
package app.pelrorix.inject;

import com.evrolor.print.ui.article.pelrorix.PelroRixPickerActivity;

public interface PelroRixPickerInjector {
    void injectPelroRixPicker(PelroRixPickerActivity presenter);
}
