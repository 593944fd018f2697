/*
 * Three destination modes: creating a trip, adding a stamp, or onboarding.
 */
package injection2;

public enum DestinationMode {
    CREATE_TRIP,
    ADD_STAMP,
    ONBOARDING
}
