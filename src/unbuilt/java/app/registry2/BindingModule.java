/*
 * Declares an abstract, empty subclass of BaseBindingModule that adds no members.
 */
package app.registry2;

public abstract class BindingModule extends BaseBindingModule {
}
