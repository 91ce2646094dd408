/*
 * Two inline functions that return their argument unchanged.
 */
package unnamed

internal inline fun <T> self(input: T): T = input

internal inline fun <T> identity(instance: T): T = instance
