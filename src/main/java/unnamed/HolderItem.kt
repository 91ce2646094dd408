/*
 * Declares a generic interface with no members, and T goes unused.
 */
package unnamed

interface HolderItem<T>
