/*
 * A collection that can also fetch a MatchGroup by integer index.
 */
package kotlin.text;

import java.util.Collection;

public interface d_2 extends Collection, marker.CollectionMarker {
    MatchGroup get(int i);
}
