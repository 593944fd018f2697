/*
 * Empty abstract base with only a public no-argument constructor; subclasses supply all behaviour.
 */
package app.share2;

public abstract class BaseShareHelper {


    public BaseShareHelper() {
    }
}
