package app.ui

/**
 * Defines back stack behavior for fragment transactions.
 */
sealed class BackStackConfig {

    /** @property name The name to associate with the back stack entry, or null for none. */
    data class Add(val name: String?): BackStackConfig()

    /** Fragment is NOT added to the back stack. */
    class NoBackStack: BackStackConfig()
}
