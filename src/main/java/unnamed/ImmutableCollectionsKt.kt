/*
 * Factory functions for empty persistent collections that reach into Compose runtime's internal
 * immutable collections. The file-level suppression is what allows access to those internal
 * declarations.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.persistentVectorOf

@Suppress("NOTHING_TO_INLINE")
internal inline fun <E> persistentListOf(): PersistentList<E> =
    persistentVectorOf()

@Suppress("NOTHING_TO_INLINE")
internal inline fun <E> persistentSetOf(): ChangeableCollection<E> =
    PersistentLinkedSet.getEmpty()
