/*
 * Returns one shared zero-capacity map cast to any key type, or a new mutable map on each call.
 */
package unnamed

import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap

private val EMPTY_MAP: MutableObjectIntMap<Any?> = MutableObjectIntMap<Any?>(0)

fun <K> emptyObjectIntMap(): ObjectIntMap<K> {
    return (EMPTY_MAP as ObjectIntMap<K>)
}

fun <K> mutableObjectIntMap(): MutableObjectIntMap<K> = MutableObjectIntMap<K>()
