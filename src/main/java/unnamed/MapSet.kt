package unnamed

/** Sets the key's value in the map (the cross-platform code's map helper). */
fun <K, V> mapSet(map: MutableMap<K, V>, key: K, value: V) {
    map[key] = value
}
