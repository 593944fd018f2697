/*
 * Annotation kept at runtime that names a class; nullSafe defaults to true.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ObjectAdapter {

    Class<?> value();

    boolean nullSafe() default true;
}
