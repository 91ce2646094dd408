package unnamed

import kotlin.reflect.KClass

/**
 * The list's elements in a new array whose runtime component type is [kClass] (ArrayTypeSerializer:
 * the erased element type cannot make one).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ArrayList<T>.toTypedArray(kClass: KClass<*>): Array<T> {
    val array = java.lang.reflect.Array.newInstance(kClass.java, size) as Array<T>
    for (i in indices) array[i] = this[i]
    return array
}
