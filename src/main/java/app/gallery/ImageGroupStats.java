package app.gallery;

/**
 * Summary statistics over an image group; averages, medians and standard deviations are doubles,
 * and the counts are ints.
 */
public interface ImageGroupStats {
    int getDuplicateCount();

    double getFaceCountAverage();

    double getFaceCountMed();

    double getFaceCountStd();

    String getGalleryTimeID();

    String getImageBucketData();

    int getImageCountWithFace();

    double getLatMax();

    double getLatMin();

    double getLngMax();

    double getLngMin();

    String getLocale();

    long getMaxTakenDate();

    String getMaxTakenDateOffset();

    long getMinTakenDate();

    String getMinTakenDateOffset();

    int getMissingGeoDataImageCount();

    int getMissingGeoDataSelectedCount();

    double getResolutionAvg();

    double getResolutionMed();

    double getResolutionStd();

    String getSelectBucketData();

    double getTakenDateDiffAvg();

    double getTakenDateDiffMed();

    double getTakenDateDiffStd();
}
