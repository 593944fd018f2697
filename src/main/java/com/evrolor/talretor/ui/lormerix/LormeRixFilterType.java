/*
 * Three plain enum constants, with no fields, constructors or methods of their own.
 */
package com.evrolor.talretor.ui.lormerix;

public enum LormeRixFilterType {
    ADD_ENTRY,
    EDIT_ENTRY,
    FROM_OUTSIDE
}
