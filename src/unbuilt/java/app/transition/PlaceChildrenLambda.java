/*
 * Function1 that, given a placement scope, calls s0_2.a_2.h once for each held item with the same
 * fixed arguments.
 */
package app.transition;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import m2.s0_2;

public final class PlaceChildrenLambda extends Lambda
    implements Function1
{

    public final List placeables;

    public PlaceChildrenLambda(List list)
    {
        super(1);
        placeables = list;
    }

    public final void placeItems(s0_2.a_2 placementScope)
    {
        List list = placeables;
        int count = list.size();
        // Size is read once and items are placed in list order.
        for (int index = 0; index < count; index++)
        {
            s0_2.a_2.h(placementScope, (s0_2)list.get(index), 0, 0, 0.0F, 4, null);
        }

    }

    @Override
    public Object invoke(Object obj)
    {
        // Casts the argument to the placement scope and returns Unit, as Kotlin function types
        // expect.
        placeItems((s0_2.a_2)obj);
        return Unit.INSTANCE;
    }
}
