/*
 * Callback that receives the kind of entry to add, given as one of the type codes declared in this
 * interface.
 */
package com.evrolor.talretor.interfaces;

public interface OnEntryTypeClickListener {
    public static final int TYPE_NOTE_PHOTO = 0;
    public static final int TYPE_PHOTO_BULK = -1;
    public static final int TYPE_STICKERS = 101;
    public static final int TYPE_FLIGHT = 102;
    public static final int TYPE_WEATHER = 103;

    void onAddEntry(int type);
}
