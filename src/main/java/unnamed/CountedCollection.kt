/*
 * Abstract collection base whose subclasses must supply size, with AbstractCollection providing
 * the rest.
 */
package unnamed

import java.util.AbstractCollection

abstract class CountedCollection<E> protected constructor() : AbstractCollection<E>(), Collection<E> {
    abstract override val size: Int
}
