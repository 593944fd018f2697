package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention keeps both flags visible to reflection while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationOptions {
    /**
     * Отдавать ли поле сериалайзеру.
     */
    boolean serialize() default true;

    /**
     * Принимать ли поле из десериалайзера.
     */
    boolean deserialize() default true;
}
