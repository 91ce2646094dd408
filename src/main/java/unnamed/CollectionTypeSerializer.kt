/*
 * Adapts CollectionLikeSerializer to real Collection types by taking size and iteration order from
 * the collection itself.
 */
package unnamed

import kotlinx.serialization.KSerializer

abstract class CollectionTypeSerializer<E, C : Collection<E>, B>(element: KSerializer<E>) :
    CollectionLikeSerializer<E, C, B>(element) {

    override fun C.collectionSize(): Int = this.size

    override fun C.collectionIterator(): Iterator<E> = this.iterator()
}
