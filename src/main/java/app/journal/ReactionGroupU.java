/*
 * Empty abstract class with no fields or methods.
 */
package app.journal;

public abstract class ReactionGroupU {

}
