/*
 * Defines the app's color constants and shade palettes as top-level values, along with the
 * composition plumbing that hands a TalretorColors to composables. Composables read
 * talretorColors, which returns whatever LocalTalretorColors currently provides, or the result of
 * createTalretorColors when nothing is provided. toTextFieldColors then turns a TalretorColors
 * into a Material Colors set so that Material components can use it. All of these constants are
 * built once, when the file's class is loaded, and none of them can be reassigned.
 */
package app.theme2

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Compose reads each Long as 0xAARRGGBB, so the first two hex digits set opacity, and constants
 * that differ only there are translucent forms of one color. The named color argument used here
 * and at backgroundColor81 calls the same constructor as the positional form.
 */
val backgroundColor1: Color = Color(color = 0xFF8EB3F3)
val backgroundColor2: Color = Color(0xFF95BCFF)
val backgroundColor3: Color = Color(0xFFD32F2F)
val backgroundColor4: Color = Color(0xFFF9534C)
val backgroundColor5: Color = Color(0xFFF1E8F7)
val backgroundColor6: Color = Color(0xFFC486F3)
val backgroundColor7: Color = Color(0xFFB86CF0)
val backgroundColor8: Color = Color(0xFF2C2532)
val backgroundColor9: Color = Color(0xFFC787F7)
/**
 * Each constant is a separate val even where the values match, as this one does with
 * backgroundColor9, so changing one leaves the others as they are.
 */
val backgroundColor10: Color = Color(0xFFC787F7)
val backgroundColor11: Color = Color(0xFFA6549B)
val backgroundColor12: Color = Color(0xFFE072D2)
val backgroundColor13: Color = Color(0xFFF8B095)
val backgroundColor14: Color = Color(0xFFFC8458)
val backgroundColor15: Color = Color(0xFFF2F2F2)
val backgroundColor16: Color = Color(0xFF2D2D2D)
val backgroundColor17: Color = Color(0xFFF1E8F7)
val backgroundColor18: Color = Color(0xFF41294D)
val backgroundColor19: Color = Color(0xFFF2F2F2)
val backgroundColor20: Color = Color(0xFF2D2D2D)
val backgroundColor21: Color = Color(0xFFE7F4F9)
val backgroundColor22: Color = Color(0xFF15272E)
val backgroundColor23: Color = Color(0xFFFBF4E3)
val backgroundColor24: Color = Color(0xFFFFE8B1)
val backgroundColor25: Color = Color(0xFF00A4AA)
val backgroundColor26: Color = Color(0x5400A4AA)
val backgroundColor27: Color = Color(0xA500A4AA)
val backgroundColor28: Color = Color(0xE500A4AA)
val backgroundColor29: Color = Color(0xFF08BBC2)
val backgroundColor30: Color = Color(0x5408BBC2)
val backgroundColor31: Color = Color(0xA508BBC2)
val backgroundColor32: Color = Color(0xE508BBC2)
val backgroundColor33: Color = Color(0xFFFFFFFF)
val backgroundColor34: Color = Color(0x40FFFFFF)
val backgroundColor35: Color = Color(0x54FFFFFF)
val backgroundColor36: Color = Color(0x80FFFFFF)
val backgroundColor37: Color = Color(0x99FFFFFF)
val backgroundColor38: Color = Color(0xC0FFFFFF)
val backgroundColor39: Color = Color(0xE5FFFFFF)
val backgroundColor40: Color = Color(0xFF000000)
val backgroundColor41: Color = Color(0x40000000)
val backgroundColor42: Color = Color(0x54000000)
val backgroundColor43: Color = Color(0x80000000)
val backgroundColor44: Color = Color(0x99000000)
val backgroundColor45: Color = Color(0xC0000000)
val backgroundColor46: Color = Color(0xE5000000)
val backgroundColor47: Color = Color(0xFF000000)
val backgroundColor48: Color = Color(0x1F000000)
val backgroundColor49: Color = Color(0x33000000)
val backgroundColor50: Color = Color(0x3D000000)
val backgroundColor51: Color = Color(0x4D000000)
val backgroundColor52: Color = Color(0x61000000)
val backgroundColor53: Color = Color(0x28000000)
val backgroundColor54: Color = Color(0x8C000000)
val backgroundColor55: Color = Color(0xC0000000)
val backgroundColor56: Color = Color(0xDE000000)
val backgroundColor57: Color = Color(0xFFFFFFFF)
val backgroundColor58: Color = Color(0x1FFFFFFF)
val backgroundColor59: Color = Color(0x33FFFFFF)
val backgroundColor60: Color = Color(0x3DFFFFFF)
val backgroundColor61: Color = Color(0x4DFFFFFF)
val backgroundColor62: Color = Color(0x61FFFFFF)
val backgroundColor63: Color = Color(0x28FFFFFF)
val backgroundColor64: Color = Color(0x8CFFFFFF)
val backgroundColor65: Color = Color(0xC0FFFFFF)
val backgroundColor66: Color = Color(0xDEFFFFFF)
val backgroundColor67: Color = Color(0xFF333333)
val backgroundColor68: Color = Color(0xFF666666)
val backgroundColor69: Color = Color(0xFF999999)
val backgroundColor70: Color = Color(0xFFDADADA)
val backgroundColor71: Color = Color(0xFFEDEDED)
val backgroundColor72: Color = Color(0xFFEDEDED)
val backgroundColor73: Color = Color(0xFFFBFCFC)
val backgroundColor74: Color = Color(0xFFFAFAFA)
val backgroundColor75: Color = Color(0xFFAAAAAA)
val backgroundColor76: Color = Color(0xFF888888)
val backgroundColor77: Color = Color(0xFF555555)
val backgroundColor78: Color = Color(0xFF333333)
val backgroundColor79: Color = Color(0xFF333333)
val backgroundColor80: Color = Color(0xFF181818)

/**
 * palette1 to palette6 each pass exactly eleven colors to MaterialColors, in the order listed.
 * Reordering or removing an entry changes which color sits at each position of that list.
 */
val palette1 = MaterialColors(
    listOf(
        Color(0xFFF1F7F7),
        Color(0xFFE4EFF0),
        Color(0xFFC5DFE0),
        Color(0xFFA1CDD0),
        Color(0xFF72B9BE),
        Color(0xFF00A4AA),
        Color(0xFF009298),
        Color(0xFF007F83),
        Color(0xFF00676B),
        Color(0xFF00494C),
        Color(0xFF003335)
    )
)

val palette2 = MaterialColors(
    listOf(
        Color(0xFFF8F4FD),
        Color(0xFFF2E9FC),
        Color(0xFFE5D0F9),
        Color(0xFFD7B5F5),
        Color(0xFFC895F3),
        Color(0xFFB86CF0),
        Color(0xFFA460D6),
        Color(0xFF8D53B9),
        Color(0xFF744497),
        Color(0xFF52306B),
        Color(0xFF39224B)
    )
)

val palette3 = MaterialColors(
    listOf(
        Color(0xFFF4F6FD),
        Color(0xFFE8EDFC),
        Color(0xFFCFDBF9),
        Color(0xFFB3C7F6),
        Color(0xFF8EB3F3),
        Color(0xFF6598F0),
        Color(0xFF5A87D6),
        Color(0xFF4E75B9),
        Color(0xFF3F6097),
        Color(0xFF2D436B),
        Color(0xFF1F304B)
    )
)

val palette4 = MaterialColors(
    listOf(
        Color(0xFFEDF1F2),
        Color(0xFFE0E5E6),
        Color(0xFFC5CCCE),
        Color(0xFFADB6B8),
        Color(0xFF959FA3),
        Color(0xFF7D8A8C),
        Color(0xFF687778),
        Color(0xFF546163),
        Color(0xFF424C4D),
        Color(0xFF303A3B),
        Color(0xFF212828)
    )
)

val palette5 = MaterialColors(
    listOf(
        Color(0xFFFFF8F2),
        Color(0xFFFEF0E5),
        Color(0xFFFFE1C9),
        Color(0xFFFFD1A8),
        Color(0xFFFFC07E),
        Color(0xFFFEAC40),
        Color(0xFFE49A39),
        Color(0xFFC58631),
        Color(0xFFA16D28),
        Color(0xFF724D1B),
        Color(0xFF503614)
    )
)

val palette6 = MaterialColors(
    listOf(
        Color(0xFFFEF3F3),
        Color(0xFFFDE7E6),
        Color(0xFFFCCCCB),
        Color(0xFFFBADAB),
        Color(0xFFFA8884),
        Color(0xFFF9534C),
        Color(0xFFDE4A43),
        Color(0xFFC0403A),
        Color(0xFF9D3430),
        Color(0xFF6F2521),
        Color(0xFF4E1A18)
    )
)

/**
 * This second run continues the backgroundColor numbering after the palettes. The number suffixes
 * tie these values to nothing in the palettes above.
 */
val backgroundColor81: Color = Color(color = 0x29000000)
val backgroundColor82: Color = Color(0xFFFBFCFC)
val backgroundColor83: Color = Color(0xFF090B0B)
val backgroundColor84: Color = Color(0xFFFFFFFF)
val backgroundColor85: Color = Color(0xFF131616)
val backgroundColor86: Color = Color(0xFF589C17)
val backgroundColor87: Color = Color(0xFF0076FB)
val backgroundColor88: Color = Color(0xFFFF0075)
/**
 * When no provider is present, readers get the value from createTalretorColors. Because this is a
 * static local, a newly provided value recomposes the whole content under the provider, not only
 * the places that read it.
 */
val LocalTalretorColors: ProvidableCompositionLocal<TalretorColors> = staticCompositionLocalOf { createTalretorColors() }

val talretorColors: TalretorColors
    @Composable
    get() = LocalTalretorColors.current

/**
 * Maps TalretorColors fields onto every Colors parameter, so one field can fill several slots.
 * iconColor goes to surface, onPrimary, onSecondary and onError; containerColor to both primary
 * slots; contentColor to both secondary slots; labelColor to onBackground and onSurface; and
 * placeholderColor to error. isLight is copied from isLightTheme, and a new Colors is built on
 * every call.
 */
fun TalretorColors.toTextFieldColors() = Colors(
    primary = containerColor,
    primaryVariant = containerColor,
    secondary = contentColor,
    secondaryVariant = contentColor,
    background = backgroundColor,
    surface = iconColor,
    onPrimary = iconColor,
    onSecondary = iconColor,
    onBackground = labelColor,
    onSurface = labelColor,
    error = placeholderColor,
    onError = iconColor,
    isLight = isLightTheme
)

/**
 * Every call builds a new TalretorColors with the flag true. It supplies the fallback for both
 * LocalTalretorColors and OverrideCardStyles, so the colors and card styles read without providers
 * come from the same arguments.
 */
fun createTalretorColors() = TalretorColors(true)
