package unnamed

/**
 * Iterates keys only. All eight iterator slots are created up front.
 */
internal class HashTrie<K, V>(
    node: HashTrieNode<K, V>
) : HashTrieBaseIterator<K, V, K>(node, Array<HashTrieNodeIterator<K, V, K>>(8) { HashTrieKeyIterator<K, V>() })
