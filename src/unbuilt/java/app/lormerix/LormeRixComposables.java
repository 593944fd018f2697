/*
 * Holds the two content lambdas. Each is wrapped through k1.c_2.c with false and the same key its
 * own trace call uses, and the getters return the static fields.
 */
package app.lormerix;

import k1.c_2;

import kotlin.jvm.functions.Function2;

public final class LormeRixComposables {

    public static Function2 areYouSureContent = c_2.c(377466721, false, AreYouSureContent.INSTANCE);

    public static Function2 locationMessageContent = c_2.c(-1254638486, false, LocationMessageContent.INSTANCE);

    public static final LormeRixComposables INSTANCE = new LormeRixComposables();

    public final Function2 getLocationMessageContent() {
        return locationMessageContent;
    }

    public final Function2 getAreYouSureContent() {
        return areYouSureContent;
    }
}
