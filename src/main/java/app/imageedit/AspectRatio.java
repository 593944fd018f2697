/*
 * An enum of fixed crop aspect ratios, each holding a width part and a height part. For example,
 * A9x16 gives 9 over 16, or 0.5625. ORIGINAL stores 0 for both parts, so any ratio worked out as
 * width over height must treat it separately before dividing.
 */
package app.imageedit;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AspectRatio {
    ORIGINAL(0, 0),
    SQUARE(1, 1),
    A2x3(2, 3),
    A3x4(3, 4),
    A3x5(3, 5),
    A4x5(4, 5),
    A5x7(5, 7),
    A9x16(9, 16);

    private final int width;
    private final int height;
    /**
     * Built once from values(), so getEntries returns the same shared list in declaration order.
     */
    private static final EnumEntries<AspectRatio> $ENTRIES = EnumEntriesKt.enumEntries(AspectRatio.values());

    private AspectRatio(int width_, int height_) {
        this.width = width_;
        this.height = height_;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @NotNull
    public static EnumEntries<AspectRatio> getEntries() {
        return AspectRatio.$ENTRIES;
    }
}
