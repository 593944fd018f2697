/*
 * Gives content a unique string id; IdentifiableHelper.wrap returns its argument unchanged.
 */
package app.ui.delegates;

public interface UniqueContent {
    String getUniqueId();
    abstract class IdentifiableHelper {
        public static UniqueContent wrap(UniqueContent uniqueContent) {
            return uniqueContent;
        }
    }
}
