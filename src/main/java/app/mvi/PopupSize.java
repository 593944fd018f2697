/*
 * Enum of two constants, with Small at ordinal 0 and Large at 1.
 */
package app.mvi;

public enum PopupSize {
    Small,

    Large;
}
