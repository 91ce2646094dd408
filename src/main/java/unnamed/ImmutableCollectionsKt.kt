package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c

/**
 * Suppressed because these inline functions take no lambdas. Each returns an empty instance.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <E> persistentListOf(): ChangeableList<E> =
    c.b()

@Suppress("NOTHING_TO_INLINE")
inline fun <E> persistentSetOf(): ChangeableCollection<E> =
    PersistentLinkedSet.empty()
