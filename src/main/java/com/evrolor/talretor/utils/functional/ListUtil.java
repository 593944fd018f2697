/*
 * Applies a Function1 or a Method1 to each list element in iteration order; map collects the
 * results into a new ArrayList sized to the input.
 */
package com.evrolor.talretor.utils.functional;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    public static <P1, R1> List<R1> map(List<P1> ins, Function1<P1, R1> f) {
        List<R1> result = new ArrayList<>(ins.size());

        for (P1 in : ins)
            result.add(f.run(in));

        return result;
    }

    public static <P1> void foreach(List<P1> ins, Method1<P1> f) {

        for (P1 in : ins)
            f.run(in);

    }
}
