/*
 * Base for picture items that carry a guid, with each subclass supplying its own id.
 */
package com.evrolor.talretor.network.entities.trip;

public abstract class RemotePictureItem {
    public String guid;

    public abstract int getId();
}
