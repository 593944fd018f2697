/*
 * Static factory that starts an Android ShortcutInfo.Builder for a given context and shortcut id.
 */
package app.journal;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {
    public static ShortcutInfo.Builder createShortcutBuilder(final Context context, final String id) {
        return new ShortcutInfo.Builder(context, id);
    }

}
