/*
 * Request body that holds only the text of a comment, fixed at construction.
 */
package com.evrolor.talretor.network.model.request.trip;

public class EntryCommentPostRequest {
    final String text;

    public EntryCommentPostRequest(String text) {
        this.text = text;
    }
}
