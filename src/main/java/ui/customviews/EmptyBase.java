/*
 * An abstract class with no members, usable only as a base type.
 */
package ui.customviews;

public abstract class EmptyBase {}
