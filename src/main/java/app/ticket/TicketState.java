/*
 * Immutable pair of flags, validity and whether the ticket has been taken. Both are fixed in the
 * constructor and read through isValid and getHasBeenTaken.
 */
package app.ticket;

public final class TicketState {
    public final static int $stable = 0;

    private final boolean isValid;
    private final boolean hasBeenTaken;

    public TicketState(boolean isValid, boolean hasBeenTaken) {
        this.isValid = isValid;
        this.hasBeenTaken = hasBeenTaken;
    }

    public final boolean getHasBeenTaken() {
        return this.hasBeenTaken;
    }

    public final boolean isValid() {
        return this.isValid;
    }
}
