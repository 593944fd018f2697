/*
 * Holds a list of large-picture strings as a request body, keeping the caller's list reference as
 * given.
 */
package com.evrolor.print.network.requests;

import java.util.List;

public class ArticleLargePictureRequest {
    public final List<String> largePictures;
    public ArticleLargePictureRequest(List<String> largePictures) {
        this.largePictures = largePictures;
    }
}
