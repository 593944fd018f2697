/*
 * Enum of three constants, FILL, CROP and FILL_MAX, at ordinals 0 to 2.
 */
package app.remoteimage;

public enum ImageScaleMode {
    FILL,

    CROP,

    FILL_MAX
}
