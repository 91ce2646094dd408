/*
 * Base for mutable maps built on java.util.AbstractMap, where subclasses must supply the size and
 * the entries, keys and values views.
 */
package unnamed

import java.util.AbstractMap

internal abstract class DelegatingMap<K, V> protected constructor() : AbstractMap<K, V>(), MutableMap<K, V> {
  abstract override val size: Int

  abstract override val entries: MutableSet<MutableMap.MutableEntry<K, V>>

  abstract override val keys: MutableSet<K>

  abstract override val values: MutableCollection<V>
}
