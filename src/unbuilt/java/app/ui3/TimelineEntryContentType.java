/*
 * Three actions for a timeline entry's content menu, each supplying an icon painter and a
 * localized title from resources inside a composition. Both getters branch on the ordinal, so the
 * declaration order (USE_AS_COVER 0, SHARE 1, EDIT 2) decides which resources each constant gets,
 * and reordering the constants changes them. On every path each composer.T call is matched by a
 * composer.N call, including the branch that throws. The trace start and ComposerKt.P calls both
 * run only when ComposerKt.H() returns true.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import ui.customviews.IconTitleSource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.resources6.DrawableIds;
import app.resources6.StringIds;

import org.jetbrains.annotations.NotNull;

public enum TimelineEntryContentType implements IconTitleSource {
    USE_AS_COVER,
    SHARE,
    EDIT;

    /**
     * Built once from values() when the enum loads; getEntries returns this same list on every
     * call.
     */
    private static final EnumEntries<TimelineEntryContentType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TimelineEntryContentType> getEntries() {
        return $ENTRIES;
    }

    @Override
    public Painter getIcon(Composer composer, int changed) {
        Painter icon;
        composer.T(-211047306);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-211047306, changed, -1, "com.evrolor.talretor.ui.timeline.TimelineEntryContentDropdownItemType.<get-icon> (TimelineComponents.kt:333)");
        }
        int ordinal = ordinal();
        if (ordinal == 0) {
            composer.T(428626780);
            icon = PainterResources_androidKt.painterResource(DrawableIds.icon_photos_v2, composer, 0);
            composer.N();
        } else if (ordinal == 1) {
            composer.T(428628995);
            icon = PainterResources_androidKt.painterResource(DrawableIds.icon_share_general_v2, composer, 0);
            composer.N();
        } else {
            // None of the three constants has an ordinal outside 0 to 2, so this throw is reached
            // only if a constant is added without a branch; it still pairs its composer.T with
            // composer.N before throwing.
            if (ordinal != 2) {
                composer.T(428625629);
                composer.N();
                throw new NoWhenBranchMatchedException();
            }
            composer.T(428631385);
            // EDIT uses the same pen drawable as EDIT in the dropdown menu enum.
            icon = PainterResources_androidKt.painterResource(DrawableIds.icon_pen_v2, composer, 0);
            composer.N();
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.N();
        return icon;
    }

    @NotNull
    @Override
    public String getTitle(Composer composer, int changed) {
        String title;
        composer.T(1825509000);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1825509000, changed, -1, "com.evrolor.talretor.ui.timeline.TimelineEntryContentDropdownItemType.<get-title> (TimelineComponents.kt:325)");
        }
        int ordinal = ordinal();
        if (ordinal == 0) {
            composer.T(-741435405);
            title = StringResources_androidKt.stringResource(StringIds.trip_entry_use_as_cover, composer, 0);
            composer.N();
        } else if (ordinal == 1) {
            composer.T(-741433016);
            title = StringResources_androidKt.stringResource(StringIds.button_share, composer, 0);
            composer.N();
        } else {
            // Reached only for an ordinal other than 0, 1 or 2, which the current constants never
            // produce; composer.T and composer.N still stay paired before the throw.
            if (ordinal != 2) {
                composer.T(-741436571);
                composer.N();
                throw new NoWhenBranchMatchedException();
            }
            composer.T(-741431001);
            title = StringResources_androidKt.stringResource(StringIds.button_edit, composer, 0);
            composer.N();
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.N();
        return title;
    }
}
