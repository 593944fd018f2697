/*
 * Final subclass that adds nothing to RequestConfigurer and behaves as its parent does.
 */
package app.di;

import app.ui.RequestConfigurer;

public final class RequestConfigurerEntry extends RequestConfigurer {
}
