/*
 * Supplies EmptyContext as the default KeyedStore value.
 */
package unnamed

fun defaultContext(): KeyedStore = EmptyContext
