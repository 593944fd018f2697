/*
 * Request to like or unlike an entry with one of the icon codes declared here; the codes are sent
 * as plain ints.
 */
package com.evrolor.talretor.network.model.request.trip;

import com.google.gson.annotations.SerializedName;

public class EntryLikeRequest {
    public static final int ICON_LAUGH = 1;
    public static final int ICON_COOL = 2;
    public static final int ICON_INLOVE = 3;
    public static final int ICON_SMILE = 4;
    public static final int ICON_HIPSTER = 6;
    public static final int ICON_GASP = 7;
    public static final int ICON_CRY = 8;
    public static final int ICON_HEART = 9;
    public static final int ICON_UNHAPPY = 10;
    public static final int ICON_NOM = 11;

    private int iconId;
    /**
     * Gson writes and reads entryId under the JSON name "id", not "entryId".
     */
    @SerializedName("id")
    private int entryId;
    private boolean liked;

    /**
     * Leaves iconId and entryId at 0 and liked at false until Gson or the caller fills them.
     */
    public EntryLikeRequest() {

    }

    public EntryLikeRequest(int entryId, int iconId, boolean liked) {
        this.iconId =  iconId;
        this.entryId = entryId;
        this.liked = liked;
    }
}
