package com.evrolor.image.beans;

/**
 * An interface for objects that can be expired.
 */
public interface Expirable {

    /**
     * Checks if the object is expired.
     *
     * @return True if the object is expired, false otherwise
     */
    boolean isExpired();
}
