package unnamed

import kotlin.reflect.KProperty

/**
 * A property delegate that can be read and written.
 *
 * @param H the receiver type that hosts this property.
 * @param V the property type.
 */
interface PropertyDelegate<in H, V> : ReadOnlyDelegate<H, V> {
    /**
     * Overrides the read-only getter so get and set share V; H is contravariant, so a delegate for
     * a supertype host also serves subtypes.
     */
    override operator fun getValue(thisRef: H, property: KProperty<*>): V

    /**
     * Sets the value of the property for the given host.
     *
     * @param thisRef the receiver hosting the property.
     * @param property the property metadata.
     * @param value the new property value.
     */
    operator fun setValue(thisRef: H, property: KProperty<*>, value: V)
}
