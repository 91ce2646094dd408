/*
 * A marker type with a type parameter and no members.
 */
package unnamed

interface FlagLogValues<T>
