/*
 * Adapts a Kotlin lambda to ValueCallback, passing each accepted value straight to it.
 */
package com.yandex.payment.divkit.cvv_confirm

import kotlin.jvm.internal.FunctionAdapter
import unnamed.ValueCallback

internal class FunctionObserver(private val function: (Any?) -> Unit) : ValueCallback<Any?>, FunctionAdapter {

    override fun accept(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same lambda
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ValueCallback<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
