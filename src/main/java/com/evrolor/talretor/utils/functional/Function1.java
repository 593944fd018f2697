/*
 * Single-method interface that maps one P1 value to an R1 result.
 */
package com.evrolor.talretor.utils.functional;

public interface Function1<P1, R1> {
    R1 run(P1 val1);
}
