/*
 * Callback that reports a request to delete the item at a given list position.
 */
package com.evrolor.talretor.interfaces;

public interface OnBottomSheetListener {
    void onDelete(int position);
}
