/*
 * Holds a list of large picture strings.
 */
package app.model;

import java.util.List;

public class PictureSet {
    public final List<String> largePictures;

    public PictureSet(List<String> largePictures) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // here.
        this.largePictures = largePictures;
    }
}
