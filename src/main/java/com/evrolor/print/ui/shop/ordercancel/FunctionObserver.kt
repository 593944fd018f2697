/*
 * Adapts a lambda to a lifecycle Observer, passing each value through and basing equality and hash
 * on the lambda itself.
 */
package com.evrolor.print.ui.shop.ordercancel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (t: T?) -> Unit) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, not only to
     * this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
