/*
 * Callback that reports which person option was chosen: edit access, view access or removal.
 */
package com.evrolor.talretor.interfaces;

public interface OnPeopleOptionListener {

    public static final int CAN_EDIT = 0;
    public static final int CAN_VIEW = 1;
    public static final int REMOVE = 2;

    void onOptionClick(int type);
}
