/*
 * Holds the result of current(), computed once when this file's class first initializes.
 */
package unnamed

val defaults = current()
