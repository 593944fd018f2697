/*
 * Orders pictures by metadata date, earliest first, which the grouping relies on.
 */
package app.imageshare

import com.evrolor.image.beans.Picture

public class PictureDateComparator : Comparator<Picture> {
    public override fun compare(a: Picture, b: Picture): Int {
        return compareValues(a.metadata.date, b.metadata.date)
    }
}
