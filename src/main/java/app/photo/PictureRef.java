/*
 * Carries one public, mutable picture GUID string with no behaviour.
 */
package app.photo;

public class PictureRef
{
    public String pictureGuid;
}
