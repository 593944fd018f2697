/*
 * Injects a BookDetailFragment; HiltBottomSheetDialogFragment.inject calls onSheetEvent.
 */
package app.book.detail;

public interface BottomSheetListener {
    void onSheetEvent(BookDetailFragment arg);
}
