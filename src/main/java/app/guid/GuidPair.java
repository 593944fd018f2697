/*
 * Holds a mutable pair of string ids, a cover GUID and a picture GUID, each readable and
 * replaceable on its own. The constructor and setters do no checks, so either value may be null.
 */
package app.guid;

public final class GuidPair {
    public static final int $stable = 8;

    private String coverGuid;

    private String pictureGuid;

    public GuidPair(String coverGuid, String pictureGuid) {
        this.coverGuid = coverGuid;
        this.pictureGuid = pictureGuid;
    }

    public final String getCoverGuid() {
        return this.coverGuid;
    }

    public final String getPictureGuid() {
        return this.pictureGuid;
    }

    public final void setCoverGuid(String coverGuid) {
        this.coverGuid = coverGuid;
    }

    public final void setPictureGuid(String pictureGuid) {
        this.pictureGuid = pictureGuid;
    }
}
