package com.evrolor.talretor.network.entities.user;

/**
 * A People entry with a flag marking it as a suggestion.
 */
public class RemoteUser extends People {
    public boolean isSuggestion;
}
