/*
 * A value provider that carries its producer. A producer is both a source factory and a function.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

interface ProviderSource<out V> : ValueProvider<V> {
    val producer: Producer<@UnsafeVariance V>

    interface Factory<out V> {
        fun createSource(): ProviderSource<V>
    }

    interface Producer<out V> : Factory<V>, FunctionBase<V>
}
