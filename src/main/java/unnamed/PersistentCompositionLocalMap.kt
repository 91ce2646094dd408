package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode

class PersistentCompositionLocalMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : pw3<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), mw3 {

    override fun R3(
        key: CompositionLocal<Any?>,
        value: ValueHolder<Any?>
    ): mw3 {
        // A null modification result returns this same instance, and no new map is allocated.
        val modification = q().put(key.hashCode(), key, value, 0) ?: return this
        // The new size is the old size plus the delta, e.g. size 3 with sizeDelta 1 gives 4.
        return PersistentCompositionLocalMap(modification.node, size + modification.sizeDelta)
    }

    override fun n(): PersistentCompositionLocalMapBuilder = PersistentCompositionLocalMapBuilder(this)

    override fun <T> a(key: CompositionLocal<T>): T {
        return Ze0.b(this, key)
    }

    class PersistentCompositionLocalMapBuilder(
        private var map: PersistentCompositionLocalMap
    ) : rw3<CompositionLocal<Any?>, ValueHolder<Any?>>(map),
        mw3.a {

        override fun build(): PersistentCompositionLocalMap {
            // Reuse the last built map while the trie is unchanged
            return if (h() === map.q()) {
                map
            } else {
                m(V63())
                PersistentCompositionLocalMap(h(), size)
            }.also { map = it }
        }
    }

    companion object {
        /**
         * The cast is unchecked, but the shared empty trie holds no entries of any type.
         */
        @Suppress("UNCHECKED_CAST")
        val EMPTY = PersistentCompositionLocalMap(
            TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
            0
        )
    }
}
