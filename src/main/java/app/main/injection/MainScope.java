/*
 * An empty abstract class with no members, so it holds no state and no behavior.
 */
package app.main.injection;

public abstract class MainScope {
}
