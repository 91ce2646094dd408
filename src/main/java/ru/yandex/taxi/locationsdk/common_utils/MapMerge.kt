package ru.yandex.taxi.locationsdk.common_utils

/**
 * Merges all maps of the sequence into one, combining values of equal keys with [remap].
 */
fun <K, V : Any> Sequence<Map<K, V>>.merge(remap: (V, V) -> V): Map<K, V> = LinkedHashMap<K, V>().also { result ->
    this@merge
        .flatMap { it.entries }
        .forEach { entry ->
            result.merge(entry.key, entry.value, remap)
        }
}
