/*
 * Declares a set that is both immutable and observable, where add and remove return a new
 * collection.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet

internal interface ChangeableCollection<E> : ImmutableSet<E>, ObservableCollection<E> {
    fun add(element: E): ChangeableCollection<E>
    fun remove(element: E): ChangeableCollection<E>
}
