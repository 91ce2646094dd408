/*
 * Provides helpers for androidx int-keyed maps: a shared empty map, a fresh mutable map and a map
 * prefilled with three pairs.
 */
package unnamed

import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap

/**
 * One zero-capacity instance is shared by every emptyIntObjectMap call regardless of V.
 */
private val EmptyMap = MutableIntObjectMap<Any?>(0)

@Suppress("UNCHECKED_CAST")
public fun <V> emptyIntObjectMap(): IntObjectMap<V> = EmptyMap as IntObjectMap<V>

public fun <V> mutableIntObjectMapOf(): MutableIntObjectMap<V> = MutableIntObjectMap()

public fun <V> intObjectMapOf(
    k1: Int,
    v1: V,
    k2: Int,
    v2: V,
    k3: Int,
    v3: V
): MutableIntObjectMap<V> {
    // Pairs are inserted in order, so a repeated key keeps its later value: with k1 == k3, v3
    // wins.
    val value = MutableIntObjectMap<V>()
    value[k1] = v1
    value[k2] = v2
    value[k3] = v3
    return value
}
