/*
 * Declares a store of InAppMessage objects that can be added, removed, listed and looked up.
 */
package app.support;

import java.util.List;

public interface InAppMessageStore {
    void add(InAppMessage inAppMessage);

    InAppMessage find(String str);

    List getAll();

    String lookupName(String str);

    void remove(InAppMessage inAppMessage);
}
