package unnamed

import kotlinx.coroutines.Deferred

/**
 * A component being built in the background (its callers make it with `scope.async { ... }` and
 * read it with `await()`): kotlinx's Deferred under the name the messenger code uses.
 */
typealias AsyncComponent<T> = Deferred<T>
