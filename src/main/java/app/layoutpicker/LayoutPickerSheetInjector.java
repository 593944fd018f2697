package app.layoutpicker;

/**
 * The component that BottomSheetBase casts to, to inject LayoutPickerSheet.
 */
public interface LayoutPickerSheetInjector {
  void injectLayoutPickerSheet(LayoutPickerSheet layoutPickerSheet);
}
