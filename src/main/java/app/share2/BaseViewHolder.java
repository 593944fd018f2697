/*
 * Empty abstract base type with no members at all; subclasses supply all behaviour.
 */
package app.share2;

public abstract class BaseViewHolder {


}
