/*
 * Declares no members of its own; everything comes from Mappable.
 */
package unnamed

interface ValueConsumer<T> : Mappable<T>
