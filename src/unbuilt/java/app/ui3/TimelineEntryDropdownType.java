/*
 * Five actions for a timeline entry's dropdown menu, each giving a title, an icon and a text color
 * inside a composition. Every getter selects by ordinal, so the declaration order (EDIT 0 through
 * DELETE 4) keys each switch and the delete test in getColor. Colors come from the theme's color
 * set, while icons and titles come from drawable and string resources. Each composer.T on a path
 * is matched by a composer.N, and the tracing calls run only when ComposerKt.H() returns true.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import ui.customviews.IconTitleSource;

import app.theme2.TalretorColorsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.resources6.DrawableIds;
import app.resources6.StringIds;

import org.jetbrains.annotations.NotNull;

public enum TimelineEntryDropdownType implements IconTitleSource {
    EDIT,
    MAKE_SECRET,
    MAKE_PUBLIC,
    COPY_TEXT,
    DELETE;

    /**
     * Built once from values() when the enum loads and returned unchanged by getEntries.
     */
    private static final EnumEntries<TimelineEntryDropdownType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TimelineEntryDropdownType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the color as a long. The test compares the raw ordinal 4 rather than the DELETE
     * constant, so moving DELETE or adding a constant after it changes which item gets the error
     * color.
     */
    public final long getColor(Composer composer, int changed) {
        long color;
        composer.T(-154073253);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-154073253, changed, -1, "com.evrolor.talretor.ui.timeline.TimelineEntryDropdownItemType.<get-color> (TimelineComponents.kt:369)");
        }
        // DELETE uses the error color, all other items the default text color
        if (ordinal() == 4) {
            composer.T(-2037800666);
            color = TalretorColorsKt.getTalretorColors(composer, 0).getError().getMain();
            composer.N();
        } else {
            composer.T(-2037799441);
            color = TalretorColorsKt.getTalretorColors(composer, 0).getText();
            composer.N();
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.N();
        return color;
    }

    @Override
    public Painter getIcon(Composer composer, int changed) {
        Painter icon;
        composer.T(-1325211527);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1325211527, changed, -1, "com.evrolor.talretor.ui.timeline.TimelineEntryDropdownItemType.<get-icon> (TimelineComponents.kt:359)");
        }
        switch (ordinal()) {
            case 0:
                composer.T(-623033718);
                icon = PainterResources_androidKt.painterResource(DrawableIds.icon_pen_v2, composer, 0);
                composer.N();
                break;
            case 1:
                composer.T(-623031413);
                icon = PainterResources_androidKt.painterResource(DrawableIds.icon_hide_v2, composer, 0);
                composer.N();
                break;
            case 2:
                composer.T(-623029077);
                icon = PainterResources_androidKt.painterResource(DrawableIds.icon_show_v2, composer, 0);
                composer.N();
                break;
            case 3:
                composer.T(-623026805);
                icon = PainterResources_androidKt.painterResource(DrawableIds.icon_copy_v2, composer, 0);
                composer.N();
                break;
            case 4:
                composer.T(-623024627);
                icon = PainterResources_androidKt.painterResource(DrawableIds.icon_delete_v2, composer, 0);
                composer.N();
                break;
            // Reached only for an ordinal outside 0 to 4, which the five constants never produce;
            // it pairs composer.T with composer.N and then throws NoWhenBranchMatchedException.
            default:
                composer.T(-623034475);
                composer.N();
                throw new NoWhenBranchMatchedException();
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
        composer.T(1250807463);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1250807463, changed, -1, "com.evrolor.talretor.ui.timeline.TimelineEntryDropdownItemType.<get-title> (TimelineComponents.kt:349)");
        }
        switch (ordinal()) {
            case 0:
                composer.T(1015962934);
                title = StringResources_androidKt.stringResource(StringIds.button_edit, composer, 0);
                composer.N();
                break;
            case 1:
                composer.T(1015965148);
                title = StringResources_androidKt.stringResource(StringIds.entry_make_secret, composer, 0);
                composer.N();
                break;
            case 2:
                composer.T(1015967549);
                title = StringResources_androidKt.stringResource(StringIds.entry_make_visible, composer, 0);
                composer.N();
                break;
            case 3:
                composer.T(1015969913);
                title = StringResources_androidKt.stringResource(StringIds.main_copy_text, composer, 0);
                composer.N();
                break;
            case 4:
                composer.T(1015972056);
                title = StringResources_androidKt.stringResource(StringIds.button_delete, composer, 0);
                composer.N();
                break;
            // Unreached by the current constants; it keeps the composer calls paired before
            // throwing.
            default:
                composer.T(1015962177);
                composer.N();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.N();
        return title;
    }
}
