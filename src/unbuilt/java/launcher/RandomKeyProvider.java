/*
 * Shared stateless lambda returning a new random UUID string on each call; RememberLauncher passes
 * it to b_2.e for its key.
 */
package launcher;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import w00.Lambda;

public final class RandomKeyProvider extends Lambda implements Function0 {
    public static final RandomKeyProvider INSTANCE = new RandomKeyProvider();

    public RandomKeyProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return UUID.randomUUID().toString();
    }
}
