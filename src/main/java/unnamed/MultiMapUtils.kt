package unnamed

private val LOCK = Any()

private val LOCK_B = Any()

/**
 * Creates the key's list on first use; duplicate values are appended, not merged.
 */
fun <K, V> MutableMap<K, MutableList<V>>.addToListMap(key: K, value: V): Boolean {
  val list = getOrPut(key, { mutableListOf() })
  return list.add(value)
}

// Removes the last value stored under the key and drops the key once its list is empty.
fun <K, V> MutableMap<K, MutableList<V>>.popLastFromListMap(key: K): V? {
  return this[key]?.let {
    it.removeLast().also { _ ->
      if (it.isEmpty())
        remove(key)
    }
  }
}
