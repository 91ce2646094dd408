/*
 * Adapts a Kotlin one-argument function to an RxJava Function.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import io.reactivex.functions.Function

internal class FunctionAdapter(
    private val function: Function1<Any?, Any?>
) : Function<Any?, Any?> {

    override fun apply(t: Any): Any? = function.invoke(t)
}
