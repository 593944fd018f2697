package app.theme2

/**
 * Card sizes; each rounds its corners with its own radius.
 */
enum class CardSize(val borderRadius: Radius) {
    EXTRA_SMALL(Radius.XS),
    SMALL(Radius.S),
    MEDIUM(Radius.M),
    LARGE(Radius.L),
}
