/*
 * Mutable holder for one campaign string.
 */
package app.model;

public class Campaign {
    public String campaign;

    public Campaign(String campaign) {
        // Stores the value as given, including null.
        this.campaign = campaign;
    }
}
