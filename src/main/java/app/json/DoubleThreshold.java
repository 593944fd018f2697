/*
 * Annotation kept at runtime that carries one double, read through reflection.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleThreshold {
    double value();
}
