package unnamed

import androidx.compose.runtime.g

/**
 * Extends the read-only Map, so entries cannot be changed in place. put and builder().build()
 * produce new maps instead.
 */
internal interface CompositionLocalMap : Map<g<Any?>, ValueHolder<Any?>>, ContextValues,
    LocalValueAccessor {

    /**
     * Return the value for the receiver key
     */
    override val <T> g<T>.currentValue: T
        get() = LocalMapReader.read(this@CompositionLocalMap, this)

    /**
     * Returns a copy of the map with a [key] forced to [value].
     */
    fun put(key: g<Any?>, value: ValueHolder<Any?>): CompositionLocalMap

    /**
     * Returns a modifiable builder from the receiver
     */
    fun builder(): Builder

    /**
     * A builder that generates an immutable map when [build] is called.
     */
    interface Builder : MutableMap<g<Any?>, ValueHolder<Any?>> {
        fun build(): CompositionLocalMap
    }
}
