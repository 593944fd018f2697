/*
 * Builds its views in code: a full-size cover, a vertical menu and the main button, added in that
 * order so the menu and button sit over the cover at the bottom end. A tap on the main button
 * opens or closes the menu unless a click listener is set. The entries come from the adapter each
 * time rebuildSpeedDialMenu runs, and an entry closes the menu only when the adapter's
 * onMenuItemClick returns true.
 */
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for android-fab's speed-dial button (uk.co.markormesher:android-fab is not served): a
 * round button that opens a column of labelled entries from its adapter over a content cover, and
 * closes it again when an entry or the cover is tapped.
 */
public class FloatingActionButton extends FrameLayout {
    private final View contentCover;
    private final LinearLayout menu;
    private final ImageButton button;
    private SpeedDialMenuAdapter speedDialMenuAdapter;
    private SpeedDialMenuOpenListener openListener;
    private SpeedDialMenuCloseListener closeListener;
    private OnClickListener clickListener;
    private boolean speedDialMenuOpen = false;
    private int buttonIconResource = 0;
    private int openButtonIconResource = 0;
    private int contentCoverColour = Color.argb(153, 255, 255, 255);
    private int mainLabel = 0;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentCover = new View(context);
        contentCover.setVisibility(GONE);
        contentCover.setOnClickListener(v -> closeSpeedDialMenu());
        addView(contentCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        button = new ImageButton(context);
        button.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(this);
            } else if (speedDialMenuOpen) {
                closeSpeedDialMenu();
            } else {
                openSpeedDialMenu();
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** A click listener replaces the default open/close toggle of the main button; null restores it. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public int getButtonIconResource() {
        return buttonIconResource;
    }

    public void setButtonIconResource(int resource) {
        buttonIconResource = resource;
        if (!speedDialMenuOpen) button.setImageResource(resource);
    }

    public int getOpenButtonIconResource() {
        return openButtonIconResource;
    }

    public void setOpenButtonIconResource(int resource) {
        openButtonIconResource = resource;
        if (speedDialMenuOpen) button.setImageResource(resource);
    }

    public int getContentCoverColour() {
        return contentCoverColour;
    }

    public void setContentCoverColour(int colour) {
        contentCoverColour = colour;
        contentCover.setBackgroundColor(colour);
    }

    /** The string resource shown beside the main button, 0 for none. */
    public int getMainLabel() {
        return mainLabel;
    }

    public void setMainLabel(int labelResource) {
        mainLabel = labelResource;
        button.setContentDescription(labelResource == 0 ? null : getContext().getString(labelResource));
    }

    public boolean getSpeedDialMenuOpen() {
        return speedDialMenuOpen;
    }

    public void setSpeedDialMenuAdapter(SpeedDialMenuAdapter adapter) {
        speedDialMenuAdapter = adapter;
        rebuildSpeedDialMenu();
    }

    public void setOnSpeedDialMenuOpenListener(SpeedDialMenuOpenListener listener) {
        openListener = listener;
    }

    public void setOnSpeedDialMenuCloseListener(SpeedDialMenuCloseListener listener) {
        closeListener = listener;
    }

    public void rebuildSpeedDialMenu() {
        menu.removeAllViews();
        if (speedDialMenuAdapter == null) return;
        for (int i = 0; i < speedDialMenuAdapter.getCount(); i++) {
            SpeedDialMenuItem item = speedDialMenuAdapter.getMenuItem(getContext(), i);
            TextView entry = new TextView(getContext());
            entry.setText(item.getLabel());
            entry.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, item.getIcon(), null);
            int colour = speedDialMenuAdapter.getBackgroundColour(i);
            if (colour != 0) entry.setBackgroundColor(colour);
            final int position = i;
            entry.setOnClickListener(v -> {
                if (speedDialMenuAdapter.onMenuItemClick(position)) closeSpeedDialMenu();
            });
            menu.addView(entry);
        }
    }

    /**
     * Shows the cover and menu and sets the button's rotation at once, without the animations the
     * library plays on opening and closing.
     */
    public void openSpeedDialMenu() {
        if (speedDialMenuOpen) return;
        speedDialMenuOpen = true;
        contentCover.setVisibility(VISIBLE);
        menu.setVisibility(VISIBLE);
        if (openButtonIconResource != 0) button.setImageResource(openButtonIconResource);
        if (speedDialMenuAdapter != null) button.setRotation(speedDialMenuAdapter.fabRotationDegrees());
        if (openListener != null) openListener.onOpen(this);
    }

    public void closeSpeedDialMenu() {
        if (!speedDialMenuOpen) return;
        speedDialMenuOpen = false;
        contentCover.setVisibility(GONE);
        menu.setVisibility(GONE);
        if (buttonIconResource != 0) button.setImageResource(buttonIconResource);
        button.setRotation(0f);
        if (closeListener != null) closeListener.onClose(this);
    }
}
