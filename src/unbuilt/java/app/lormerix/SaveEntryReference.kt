/*
 * Wraps a ManagedEntryViewModel as a no-argument function; each call runs saveEntry.
 */
package app.lormerix

class SaveEntryReference(
    private val receiver: ManagedEntryViewModel
) : () -> Unit {
    fun invokeSaveEntry() {
        receiver.saveEntry()
    }

    override fun invoke() {
        invokeSaveEntry()
    }
}
