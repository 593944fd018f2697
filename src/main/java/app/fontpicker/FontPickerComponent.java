/*
 * Declares how a generated component injects dependencies into a font picker view.
 */
package app.fontpicker;

import com.evrolor.print.customs.fontpicker.FontPickerView;

public interface FontPickerComponent{

    void inject(FontPickerView fontPickerView);
}
