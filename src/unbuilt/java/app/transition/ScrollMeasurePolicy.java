/*
 * Measure policy that measures every child with the incoming constraints, sizes the layout to the
 * largest child width and the largest child height, and places the children through
 * PlaceChildrenLambda. Each measure also writes the packed width and height into the shared
 * ScrollState's state. After a pass in which measureScope.h0() returns true has written the size,
 * later passes where it returns false stop writing, so that pass's size is the one kept. The four
 * intrinsic methods each return the maximum of one per-child intrinsic query, or 0 when there are
 * no children.
 */
package app.transition;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import m2.h0_2;
import m2.s0_2;

public final class ScrollMeasurePolicy
    implements m2.f0_2
{

    /**
     * Latches true on the first pass where h0() is true and is never reset, so later passes where
     * h0() is false leave the state untouched.
     */
    public boolean lookaheadDone;
    public final ScrollState scrollState;

    public ScrollMeasurePolicy(ScrollState scrollState)
    {
        this.scrollState = scrollState;
    }

    /**
     * Maximum of each child's Y(size): children reporting 40, 72 and 55 give 72, and no children
     * give the fallback 0.
     */
    @Override
    public int b(m2.o_2 scope, List measurables, int size)
    {
        boolean empty = measurables.isEmpty();
        int fallback = 0;
        Integer max;
        if (empty)
        {
            max = null;
        } else
        {
            max = ((m2.n_2)measurables.get(0)).Y(size);
            int lastIndex = CollectionsKt.getLastIndex(measurables);
            int index = 1;
            // The loop runs only with two or more children, compares each later child against the
            // running maximum, and stops right after the last index.
            if (1 <= lastIndex)
            {
                do
                {
                    Integer candidate = ((m2.n_2)measurables.get(index)).Y(size);
                    if (candidate.compareTo(max) > 0)
                    {
                        max = candidate;
                    }
                    if (index == lastIndex)
                    {
                        break;
                    }
                    index++;
                } while (true);
            }
        }
        return max != null ? max.intValue() : fallback;
    }

    @Override
    public m2.g0_2 e(h0_2 measureScope, List measurables, long constraints)
    {
        // Every child is measured with the same constraints passed to this policy before any size
        // is chosen.
        ArrayList placeables = new ArrayList(measurables.size());
        int count = measurables.size();
        for (int index = 0; index < count; index++)
        {
            placeables.add(((m2.e0_2)measurables.get(index)).o0(constraints));
        }

        // Width comes from the child with the greatest W0(); ties keep the earliest, since only a
        // strictly larger value replaces it, so widths 120, 200, 200 pick the second child.
        Object widest = null;
        if (!placeables.isEmpty())
        {
            widest = placeables.get(0);
            int maxWidth = ((s0_2)widest).W0();
            int lastIndex = CollectionsKt.getLastIndex(placeables);
            if (1 <= lastIndex)
            {
                int index = 1;
                do
                {
                    Object candidate = placeables.get(index);
                    int candidateWidth = ((s0_2)candidate).W0();
                    if (maxWidth < candidateWidth)
                    {
                        widest = candidate;
                        maxWidth = candidateWidth;
                    }
                    if (index == lastIndex)
                    {
                        break;
                    }
                    index++;
                } while (true);
            }
        }
        int width;
        if (widest != null)
        {
            width = ((s0_2)widest).W0();
        } else
        {
            width = 0;
        }
        // Separate scan using Q0(), so width and height may come from different children: sizes
        // 200x50 and 100x80 give a 200x80 layout.
        Object tallest = null;
        if (!placeables.isEmpty())
        {
            tallest = placeables.get(0);
            int maxHeight = ((s0_2)tallest).Q0();
            int lastIndex = CollectionsKt.getLastIndex(placeables);
            if (1 <= lastIndex)
            {
                int index = 1;
                do
                {
                    Object candidate = placeables.get(index);
                    int candidateHeight = ((s0_2)candidate).Q0();
                    if (maxHeight < candidateHeight)
                    {
                        tallest = candidate;
                        maxHeight = candidateHeight;
                    }
                    if (index == lastIndex)
                    {
                        break;
                    }
                    index++;
                } while (true);
            }
        }
        int height;
        if (tallest != null)
        {
            height = ((s0_2)tallest).Q0();
        } else
        {
            height = 0;
        }
        // A pass where h0() is true always writes and sets the latch; a pass where it is false
        // writes only if no such pass has run yet.
        if (measureScope.h0())
        {
            lookaheadDone = true;
            // Packs width and height through k3.s_2.a and k3.r_2.b into the ScrollState's mutable
            // state, so holders of that ScrollState can read the measured size.
            scrollState.getState().setValue(k3.r_2.b(k3.s_2.a(width, height)));
        } else
        if (!lookaheadDone)
        {
            scrollState.getState().setValue(k3.r_2.b(k3.s_2.a(width, height)));
        }
        // Reports the chosen size and leaves placement to PlaceChildrenLambda, which receives the
        // already measured list.
        return h0_2.b1(measureScope, width, height, null, new PlaceChildrenLambda(placeables), 4, null);
    }

    @Override
    public int j(m2.o_2 scope, List measurables, int size)
    {
        boolean empty = measurables.isEmpty();
        int fallback = 0;
        Integer max;
        if (empty)
        {
            max = null;
        } else
        {
            max = ((m2.n_2)measurables.get(0)).l0(size);
            int lastIndex = CollectionsKt.getLastIndex(measurables);
            int index = 1;
            if (1 <= lastIndex)
            {
                do
                {
                    Integer candidate = ((m2.n_2)measurables.get(index)).l0(size);
                    if (candidate.compareTo(max) > 0)
                    {
                        max = candidate;
                    }
                    if (index == lastIndex)
                    {
                        break;
                    }
                    index++;
                } while (true);
            }
        }
        return max != null ? max.intValue() : fallback;
    }

    @Override
    public int i(m2.o_2 scope, List measurables, int size)
    {
        boolean empty = measurables.isEmpty();
        int fallback = 0;
        Integer max;
        if (empty)
        {
            max = null;
        } else
        {
            max = ((m2.n_2)measurables.get(0)).i0(size);
            int lastIndex = CollectionsKt.getLastIndex(measurables);
            int index = 1;
            if (1 <= lastIndex)
            {
                do
                {
                    Integer candidate = ((m2.n_2)measurables.get(index)).i0(size);
                    if (candidate.compareTo(max) > 0)
                    {
                        max = candidate;
                    }
                    if (index == lastIndex)
                    {
                        break;
                    }
                    index++;
                } while (true);
            }
        }
        return max != null ? max.intValue() : fallback;
    }

    @Override
    public int a(m2.o_2 scope, List measurables, int size)
    {
        boolean empty = measurables.isEmpty();
        int fallback = 0;
        Integer max;
        if (empty)
        {
            max = null;
        } else
        {
            max = ((m2.n_2)measurables.get(0)).x(size);
            int lastIndex = CollectionsKt.getLastIndex(measurables);
            int index = 1;
            if (1 <= lastIndex)
            {
                do
                {
                    Integer candidate = ((m2.n_2)measurables.get(index)).x(size);
                    if (candidate.compareTo(max) > 0)
                    {
                        max = candidate;
                    }
                    if (index == lastIndex)
                    {
                        break;
                    }
                    index++;
                } while (true);
            }
        }
        return max != null ? max.intValue() : fallback;
    }

}
