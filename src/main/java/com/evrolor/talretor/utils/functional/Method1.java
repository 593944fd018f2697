/*
 * Single-method interface that takes one P1 value and returns nothing.
 */
package com.evrolor.talretor.utils.functional;

public interface Method1<P1> {
    void run(P1 val1);
}
