/*
 * Adapts a one-argument function into a LiveData Observer that passes each value to it. Equality
 * and hash come from the wrapped function, so two wrappers around the same function match, for
 * example when removing an observer.
 */
package com.evrolor.print.ui.article.book

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
        private val function: (arg: Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }
