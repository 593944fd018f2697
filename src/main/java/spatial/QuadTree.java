/*
 * A point quadtree that keeps Locatable items in leaf nodes and answers rectangular range queries.
 * insert drops points outside this node's bounds. It then hands off to insertAt, which walks down
 * by comparing the point with each node's centre until it reaches a leaf. A full leaf calls
 * subdivide, which builds four children one level deeper and re-inserts its items into them. query
 * gathers matches through collect, which prunes subtrees that miss the range.
 */
package spatial;

import app.geometry.Bounds;
import app.geometry.Point2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QuadTree {

    public interface Locatable {

        Point2 getLocation();
    }

    public final int depth;
    public final Bounds bounds;
    /**
     * Holds items only while this node is a leaf. It is null before the first insert, and null
     * again after subdivide.
     */
    public Set items;
    /**
     * Null for a leaf. Otherwise it holds exactly four children, in the order subdivide adds them.
     */
    public List children = null;

    public QuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    public QuadTree(double left, double right, double top, double bottom, int depth) {
        this(new Bounds(left, right, top, bottom), depth);
    }

    public QuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    public void insert(Locatable locatable) {
        Point2 location = locatable.getLocation();
        if (bounds.contains(location.x, location.y)) {
            insertAt(location.x, location.y, locatable);
        }
    }

    /**
     * Does no bounds check, so callers must pass a point inside this node. Points on a centre line
     * go to the higher index: y equal to centerY picks child 2 or 3, and x equal to centerX picks
     * child 1 or 3.
     */
    public final void insertAt(double x, double y, Locatable locatable) {
        if (children != null) {
            if (y < bounds.centerY) {
                if (x < bounds.centerX) {
                    ((QuadTree) children.get(0)).insertAt(x, y, locatable);
                } else {
                    ((QuadTree) children.get(1)).insertAt(x, y, locatable);
                }
            } else {
                if (x < bounds.centerX) {
                    ((QuadTree) children.get(2)).insertAt(x, y, locatable);
                } else {
                    ((QuadTree) children.get(3)).insertAt(x, y, locatable);
                }
            }
        } else {
            if (items == null) {
                items = new LinkedHashSet();
            }
            // An equal item is stored once, because LinkedHashSet ignores duplicates and the size
            // does not grow.
            items.add(locatable);
            // A leaf splits once it holds more than 50 items, down to depth 40.
            if (items.size() > 50 && depth < 40) {
                // For example, the 51st distinct item in a depth-0 leaf splits it into four
                // depth-1 leaves. A depth-40 leaf keeps growing and never splits.
                subdivide();
            }
        }
    }

    public Collection query(Bounds range) {
        var out = new ArrayList();
        collect(range, out);
        return out;
    }

    public final void collect(Bounds range, Collection out) {
        if (!bounds.intersectsBounds(range)) {
            return;
        }
        if (children != null) {
            for (QuadTree child : (List<QuadTree>) children) {
                child.collect(range, out);
            }
        } else if (this.items != null) {
            // When the range covers this whole leaf, every item is added without testing its
            // point.
            if (range.containsBounds(bounds)) {
                out.addAll(items);
            } else {
                for (Locatable locatable : (Set<Locatable>) items) {
                    if (range.containsPoint(locatable.getLocation())) {
                        out.add(locatable);
                    }
                }
            }
        }
    }

    public final void subdivide() {
        // Children must exist before re-insertion, so that insertAt routes each item down rather
        // than back into this node.
        children = new ArrayList<>(4);
        children.add(new QuadTree(bounds.left, bounds.centerX, bounds.top, bounds.centerY, depth + 1));
        children.add(new QuadTree(bounds.centerX, bounds.right, bounds.top, bounds.centerY, depth + 1));
        children.add(new QuadTree(bounds.left, bounds.centerX, bounds.centerY, bounds.bottom, depth + 1));
        children.add(new QuadTree(bounds.centerX, bounds.right, bounds.centerY, bounds.bottom, depth + 1));
        // The old set is held locally because this.items is cleared. If all the items fall in one
        // quadrant, that child splits in turn.
        var items = this.items;
        this.items = null;
        for (Locatable locatable : (Set<Locatable>) items) {
            var p = locatable.getLocation();
            insertAt(p.x, p.y, locatable);
        }
    }
}
