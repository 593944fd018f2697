/*
 * Names the two edit modes for a polaroid and exposes them as a Kotlin EnumEntries list.
 */
package app.polaroid;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PolaroidEditType implements Serializable {
    TYPE_NEW,
    TYPE_ADD_MORE;

    /**
     * Built once from values() in declaration order and shared by every getEntries call.
     */
    private static final EnumEntries<PolaroidEditType> ENTRIES = EnumEntriesKt.enumEntries(PolaroidEditType.values());

    @NotNull
    public static EnumEntries<PolaroidEditType> getEntries() {
        return ENTRIES;
    }
}
