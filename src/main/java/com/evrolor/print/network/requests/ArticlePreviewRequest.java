/*
 * Carries one long value, lastUpdate, set at construction and still writable afterwards.
 */
package com.evrolor.print.network.requests;

public class ArticlePreviewRequest {
    public long lastUpdate;

    public ArticlePreviewRequest(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
