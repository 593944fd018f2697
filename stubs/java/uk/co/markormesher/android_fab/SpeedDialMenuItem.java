package uk.co.markormesher.android_fab;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Stands in for android-fab's speed-dial menu entry (uk.co.markormesher:android-fab is not served). */
public class SpeedDialMenuItem {
    private final Drawable icon;
    private final String label;
    private final Integer colour;

    public SpeedDialMenuItem(Context context, int iconResource, int labelResource, Integer colour) {
        this.icon = ContextCompat.getDrawable(context, iconResource);
        this.label = context.getString(labelResource);
        this.colour = colour;
    }

    public SpeedDialMenuItem(Context context, int iconResource, int labelResource) {
        this(context, iconResource, labelResource, null);
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    /** The entry's background colour, null for the default. */
    public Integer getColour() {
        return colour;
    }
}
