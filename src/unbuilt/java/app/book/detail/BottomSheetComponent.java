/*
 * Injects a BookPhotoSheet; HiltBottomSheetFragment.inject calls inject6.
 */
package app.book.detail;

public interface BottomSheetComponent {
    void inject6(BookPhotoSheet dialog);
}
