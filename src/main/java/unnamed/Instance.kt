/*
 * Provides a single shared Token instance as a Kotlin object.
 */
package unnamed

object Instance : Token
