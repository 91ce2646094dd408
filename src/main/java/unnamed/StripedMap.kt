package unnamed

/**
 * Passes sw3 an array of eight entries, each a new L75.
 */
class StripedMap<K, V>(builder: rw3<K, V>) : sw3<K, V, K>(builder, Array<J75<K, V, K>>(8) { L75<K, V>() })
