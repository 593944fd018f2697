/*
 * Response to a stamp post, carrying only a picture GUID string.
 */
package com.evrolor.talretor.network.model.response.locality;

public class StampResponse {
    public String pictureGuid;
}
