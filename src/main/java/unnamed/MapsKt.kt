/*
 * Builds an ArrayMap presized to the number of pairs. A repeated key keeps its last value.
 */
package unnamed

import androidx.collection.ArrayMap

fun <K, V> mapOf(vararg pairs: Pair<K, V>): ArrayMap<K, V> {
    val map = ArrayMap<K, V>(pairs.size)
    for (pair in pairs) {
        map.put(pair.first, pair.second)
    }
    return map
}
